/*
 * Keeps chat users' nicknames and avatars in a local greenDAO table keyed by IM user id, and
 * EaseUI reads it synchronously through getEaseUser. A cache miss returns null at once and starts
 * a background request for that id. The pending set stops repeated lookups of the same id from
 * sending duplicate requests until the response or a failure clears it. On success the rows are
 * saved and event 51200 is posted so listeners can redraw with the names. All database access goes
 * through the application's shared DaoSession.
 */
package rw.android.com.cyb.cache;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rw.android.com.cyb.MyApplication;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.IMUserInfo;
import rw.android.com.cyb.model.IMUserInfoDao;
import rw.android.com.cyb.model.ImUserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;

/**
 * 聊天用户缓存：IM 用户 id（UserID）对应的昵称、头像，存在 greenDAO 表 IMUSER_INFO 里。
 * 缓存里没有的用户通过 getByUserGUIDfriendlist 在后台取回，取回前返回 null。
 */
public class UserCacheManager {

    /**
     * 正在向服务器取的用户 id，避免重复请求
     */
    private static final Set<String> sPending = Collections.synchronizedSet(new HashSet<String>());

    private static IMUserInfoDao getDao() {
        return MyApplication.getInstance().getDaoSession().getIMUserInfoDao();
    }

    /**
     * 缓存里的用户，没有时为 null
     */
    public static IMUserInfo get(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Matches on the UserID column rather than the primary key; limit(1) returns the first
        // matching row if there is more than one.
        List<IMUserInfo> list = getDao().queryBuilder()
                .where(IMUserInfoDao.Properties.UserID.eq(userId))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 保存（或更新）一个用户的昵称和头像
     */
    public static void save(String userId, String nickName, String avatarUrl) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Reusing the loaded entity keeps the key it was read with, so insertOrReplace overwrites
        // that row instead of adding another for the same id.
        IMUserInfo info = get(userId);
        if (info == null) {
            info = new IMUserInfo();
            info.setUserID(userId);
        }
        info.setNickName(nickName);
        info.setUserPic(avatarUrl);
        getDao().insertOrReplace(info);
    }

    /**
     * 保存服务器返回的用户信息
     */
    public static void save(ImUserInfoData data) {
        if (data == null || TextUtils.isEmpty(data.getUserID())) {
            return;
        }
        IMUserInfo info = get(data.getUserID());
        if (info == null) {
            info = new IMUserInfo();
            info.setUserID(data.getUserID());
        }
        // Unlike the three-argument save, this also stores UserGUID and the friend flag.
        info.setUserGUID(data.getUserGUID());
        info.setNickName(data.getNickName());
        info.setUserPic(data.getUserPic());
        info.setIsFriend(data.getIsFriend());
        getDao().insertOrReplace(info);
    }

    /**
     * EaseUI 用的用户（昵称、头像）；缓存里没有时返回 null，并在后台从服务器取回
     */
    public static EaseUser getEaseUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        IMUserInfo info = get(userId);
        // Miss: the caller gets null now, and later calls hit the cache once the fetched row is
        // saved.
        if (info == null) {
            fetch(userId);
            return null;
        }
        EaseUser user = new EaseUser(userId);
        user.setNickname(info.getNickName());
        user.setAvatar(info.getUserPic());
        return user;
    }

    /**
     * 当前登录用户（IM 用户 id 为 EMClient 的当前用户）
     */
    public static UserCacheInfo getMyInfo() {
        // Carries only the current IM user id; no cache lookup is made.
        return new UserCacheInfo(EMClient.getInstance().getCurrentUser());
    }

    private static void fetch(final String userId) {
        // add returns false while the id is already pending, so only the first of several misses
        // sends a request.
        if (!sPending.add(userId)) {
            return;
        }
        AppActionImpl.getInstance().getByUserGuidFriendList(Collections.singletonList(userId),
                new BaseHttpCallbackListener<List<ImUserInfoData>>() {
                    @Override
                    public Void onSuccess(List<ImUserInfoData> result) {
                        // Cleared first so a later miss can retry; an empty or null result saves
                        // nothing and posts no event, so the next lookup requests it again.
                        sPending.remove(userId);
                        if (result != null && !result.isEmpty()) {
                            for (ImUserInfoData data : result) {
                                save(data);
                            }
                            // 取回后会话列表重画（51200），显示昵称而不是 id
                            EventBusUtils.post(new BusImEvent(51200));
                        }
                        return null;
                    }

                    @Override
                    public Void onFailure(int code, String msg) {
                        // 取不到时不提示，下次再取
                        sPending.remove(userId);
                        return null;
                    }
                });
    }

    /**
     * 缓存的用户信息
     */
    public static class UserCacheInfo {
        private final String userId;

        public UserCacheInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
