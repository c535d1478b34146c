/*
 * Turns each user action into one encrypted form POST to the backend and maps the reply onto a
 * BaseHttpCallbackListener. A method that takes raw fields checks them first, reports the first
 * empty one with code -1 and sends nothing. It may then show the shared loading dialog and build
 * its payload from a map, from a token-bearing PostRequest, or from a caller object. Both private
 * post overloads serialize that payload with Gson, encrypt it under a fresh AES key, RSA-wrap the
 * key and enqueue it on the app-wide MyOkHttp client. Handlers close any dialog that was shown and
 * report getData on success, or a server or HTTP error code on failure.
 */
package rw.android.com.cyb.net;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.MyApplication;
import rw.android.com.cyb.base.Constant;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.callback.BaseResponse;
import rw.android.com.cyb.model.AddFriendListData;
import rw.android.com.cyb.model.AlipayPayData;
import rw.android.com.cyb.model.BaseData;
import rw.android.com.cyb.model.CalendarSignListData;
import rw.android.com.cyb.model.CircleHomeData;
import rw.android.com.cyb.model.ComplaintData;
import rw.android.com.cyb.model.FarmCZZlDialogData;
import rw.android.com.cyb.model.FarmCurrencyListData;
import rw.android.com.cyb.model.FarmDynamicData;
import rw.android.com.cyb.model.FarmFriendsData;
import rw.android.com.cyb.model.FarmHomeData;
import rw.android.com.cyb.model.FarmStoreListData;
import rw.android.com.cyb.model.FarmSystemMsgDialogData;
import rw.android.com.cyb.model.FeedBackBottomDialogData;
import rw.android.com.cyb.model.FeedbackListData;
import rw.android.com.cyb.model.FriendUserInfoData;
import rw.android.com.cyb.model.GroupSettingData;
import rw.android.com.cyb.model.ImUserInfoData;
import rw.android.com.cyb.model.LoginData;
import rw.android.com.cyb.model.LuckdrawData;
import rw.android.com.cyb.model.LuckdrawListData;
import rw.android.com.cyb.model.MyPrizeHistoryListData;
import rw.android.com.cyb.model.OrderDetailsData;
import rw.android.com.cyb.model.OrderFifthData;
import rw.android.com.cyb.model.OrderFirstData;
import rw.android.com.cyb.model.OrderThirdData;
import rw.android.com.cyb.model.RealAccountData;
import rw.android.com.cyb.model.SearchAddUserInfoData;
import rw.android.com.cyb.model.SearchFriendListData;
import rw.android.com.cyb.model.SendFriendRedPacketData;
import rw.android.com.cyb.model.TeamListData;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.model.WareHouseData;
import rw.android.com.cyb.utils.AESUtils;
import rw.android.com.cyb.utils.MyUtils;

/**
 * Implements Api as one shared instance. Its only field is the instance reference. Each call
 * builds its own payload, AES key and anonymous handler, and requests are enqueued asynchronously,
 * so several calls can be in flight at once without touching each other's data.
 */
public class AppActionImpl implements Api {

    /**
     * Lazily created singleton, assigned only inside getInstance while the class lock is held.
     */
    private static AppActionImpl mAppAction;

    /**
     * 获得Action
     */
    public static AppActionImpl getInstance() {
        // Fast path: once the instance exists, callers get it back without taking the lock at all.
        if (mAppAction == null) {
            synchronized (AppActionImpl.class) {
                // Checked a second time under the lock because two threads can both pass the outer
                // test before either creates the object. Only the first thread to enter builds the
                // instance; the second sees it already set and skips construction.
                if (mAppAction == null) {
                    mAppAction = new AppActionImpl();
                }
            }
        }
        // After the first successful call, every caller receives the same object.
        return mAppAction;
    }

    /**
     * Looks the client up on MyApplication on every request instead of caching it. Each request
     * therefore uses whatever MyOkHttp instance the application holds at the moment of the call.
     */
    private MyOkHttp getHttp(){
        return MyApplication.getInstance().getMyOkHttp();
    }

    @Override
    public void getregister(Activity activity, @Nullable String userCode, String password, String validcode, String recommendationPhone, String nickName, String uuid, BaseHttpCallbackListener<Void> listener) {
        // Fields are checked in a fixed order: nickname, phone, code, password, then invitation
        // phone. Only the first empty one is reported, with code -1, synchronously, before any
        // dialog or request; for example, an empty nickname and an empty password yield only the
        // nickname prompt. TextUtils.isEmpty treats null and "" alike. The uuid is not checked and
        // is sent as given.
        if (TextUtils.isEmpty(nickName)) {
            listener.onFailure(-1, "请输入昵称");
        } else if (TextUtils.isEmpty(userCode)) {
            listener.onFailure(-1, "请输入手机号");
        } else if (TextUtils.isEmpty(validcode)) {
            listener.onFailure(-1, "请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            listener.onFailure(-1, "请输入密码");
        } else if (TextUtils.isEmpty(recommendationPhone)) {
            listener.onFailure(-1, "请输入邀请码");
        } else {
            // The loading dialog is shown only after validation passes, so a rejected form never
            // leaves a dialog open. Both handler callbacks below dismiss it.
            showDialog();
            // Keys must match the server's field names exactly, including case. These values are
            // not sent as separate form fields: post encrypts them together as one JSON object.
            Map<String, Object> map = new HashMap<>();
            map.put("NickName", nickName);
            map.put("UserCode", userCode);
            map.put("Password", password);
            map.put("ValidCode", validcode);
            map.put("RecommendationPhone", recommendationPhone);
            map.put("UUID", uuid);
            // The activity becomes the request tag, which ties this request to the calling screen
            // inside the MyOkHttp client.
            post(activity, "http://www.api-host.example/api/customerservice/getregister", map, new GsonResponseHandler<BaseResponse<Void>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<Void> response) {
                    // Dismissed before the result check, so the dialog closes on both the success
                    // branch and the branch where the server reports a failure.
                    dismissDialog(activity);
                    // isResult is the server's verdict carried in the body. An HTTP reply that
                    // parses but has isResult false still ends in onFailure.
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        // Server-side rejections pass getStrCode and the server's message.
                        // Transport failures below pass the HTTP status instead, and local
                        // validation passes -1, so the first argument can come from any of three
                        // sources.
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // Reached when the request itself fails. The dialog must be closed here as
                    // well, because onSuccess does not run on this path.
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    @Override
    public void getSmsValidcode(Activity activity, @Nullable String userCode, @Nullable String type, BaseHttpCallbackListener<Void> listener) {
        // Only the phone number is required. The type is forwarded exactly as given, including
        // null.
        if (TextUtils.isEmpty(userCode)) {
            listener.onFailure(-1, "请输入手机号");
        } else {
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("UserCode", userCode);
            map.put("Type", type);
            // Posts to the SMS code endpoint with a Void result. On success, the listener learns
            // only that the server accepted the request.
            post(activity, "http://www.api-host.example/api/customerservice/getsmsvalidcode", map, new GsonResponseHandler<BaseResponse<Void>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<Void> response) {
                    dismissDialog(activity);
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    @Override
    public void login(Activity activity, @Nullable String account, @Nullable String password, String uuid, BaseHttpCallbackListener<LoginData> listener) {
        // Checks phone, then password, then uuid. Unlike registration, login refuses an empty uuid
        // and reports a device-identifier message with code -1 before anything is sent.
        if (TextUtils.isEmpty(account)) {
            listener.onFailure(-1, "请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            listener.onFailure(-1, "请输入密码");
        }
        else if (TextUtils.isEmpty(uuid)) {
            listener.onFailure(-1, "无法获取手机识别码，请联系客服");
        }
        else {
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("UserCode", account);
            map.put("Password", password);
            // The UUID travels in the same encrypted JSON object as the credentials, not as a
            // separate parameter.
            map.put("UUID", uuid);

            post(activity, "http://www.api-host.example/api/customerservice/login", map, new GsonResponseHandler<BaseResponse<LoginData>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<LoginData> response) {
                    // On a true result the listener gets the LoginData while the loading dialog is
                    // still showing. Only the false branch and the transport failure close it in
                    // this handler, so the dialog remains open when onSuccess runs.
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        dismissDialog(activity);
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    @Override
    public void resetPassword(Activity activity, @Nullable String userCode, @Nullable String newPassword, String validcode, BaseHttpCallbackListener<Void> listener) {
        // Checks phone, new password and code, in that order. The new password goes out under the
        // same Password key that login and registration use.
        if (TextUtils.isEmpty(userCode)) {
            listener.onFailure(-1, "请输入手机号");
        } else if (TextUtils.isEmpty(newPassword)) {
            listener.onFailure(-1, "请输入密码");
        } else if (TextUtils.isEmpty(validcode)) {
            listener.onFailure(-1, "请输入验证码");
        } else {
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("UserCode", userCode);
            map.put("Password", newPassword);
            map.put("ValidCode", validcode);
            // Same handler shape as registration: the dialog is dismissed first, then the body's
            // isResult decides between onSuccess and onFailure.
            post(activity, "http://www.api-host.example/api/customerservice/resetpassword", map, new GsonResponseHandler<BaseResponse<Void>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<Void> response) {
                    dismissDialog(activity);
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    @Override
    public void unbind(Activity activity, @Nullable String userCode, @Nullable String password, String validcode, @Nullable String uuid, BaseHttpCallbackListener<Void> listener) {
        // All four values are required, uuid included. An empty uuid gets the same
        // device-identifier message that login uses, and nothing is sent.
        if (TextUtils.isEmpty(userCode)) {
            listener.onFailure(-1, "请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            listener.onFailure(-1, "请输入密码");
        } else if (TextUtils.isEmpty(validcode)) {
            listener.onFailure(-1, "请输入验证码");
        } else if (TextUtils.isEmpty(uuid)) {
            listener.onFailure(-1, "无法获取手机识别码，请联系客服");
        } else {
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("UserCode", userCode);
            map.put("Password", password);
            map.put("ValidCode", validcode);
            map.put("UUID", uuid);
            // The unbind request carries the device UUID together with the phone, password and
            // code in one encrypted payload.
            post(activity, "http://www.api-host.example/api/customerservice/unbind", map, new GsonResponseHandler<BaseResponse<Void>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<Void> response) {
                    dismissDialog(activity);
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    /****************************************************************************************************
     * im
     ***************************************************************************************************/

    @Override
    public void getByUserGuidFriendList(@Nullable final List<String> userGuidList, final BaseHttpCallbackListener<List<ImUserInfoData>> listener) {
        // A null or empty list returns at once without calling the listener, so a caller waiting
        // for either callback gets neither in that case.
        if (userGuidList == null || userGuidList.isEmpty()) {
            return;
        }
        // getTokenData supplies the PostRequest envelope, and the method's own fields are attached
        // as its data map through setData. The token and the fields are therefore serialized and
        // encrypted together.
        PostRequest data = MyUtils.getTokenData();
        Map<String, Object> map = new HashMap<>();
        // The list is stored as a List, so Gson writes it as a JSON array inside the data object.
        map.put("UserGUIDList", userGuidList);
        data.setData(map);

        // Uses the overload without a context, since this method receives no Activity. The request
        // is tagged with this singleton instead, and no dialog is shown on either path.
        post("http://www.api-host.example/api/heasemobservice/getByUserGUIDfriendlist", data, new GsonResponseHandler<BaseResponse<List<ImUserInfoData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<ImUserInfoData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // No dialog was raised, so the failure path only relays the HTTP status and
                // message.
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /****************************************************************************************************
     * 个人设置
     ***************************************************************************************************/

    /**
     * 获取我的个人信息
     *
     * @param activity
     * @param listener
     */
    @Override
    public void getUserInfomessage(final Activity activity, final BaseHttpCallbackListener<UserInfoData> listener) {
        // Sends only the token envelope with no extra fields and shows no dialog. The listener's
        // callback is the only sign that the request finished.
        post(activity, "http://www.api-host.example/api/customerservice/getuserinfomessage", MyUtils.getTokenData(), new GsonResponseHandler<BaseResponse<UserInfoData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<UserInfoData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        更新用户私人设置
         */
    @Override
    public void updateUserPersonInfo(final Activity activity, final boolean isShow, PostRequest data, final BaseHttpCallbackListener<Void> listener) {
        // The isShow flag guards both showing and dismissing, so a silent call (isShow false)
        // never dismisses a loading dialog that another call put up.
        if (isShow) {
            showDialog();
        }
        post(activity, "http://www.api-host.example/api/customerservice/updateuserpersoninfo", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                if (isShow) {
                    dismissDialog(activity);
                }
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (isShow) {
                    dismissDialog(activity);
                }
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /****************************************************************************************************
     * 聊天
     ***************************************************************************************************/


    @Override
    public void sendRedEnvelopes(final Activity activity, PostRequest data, final BaseHttpCallbackListener<SendFriendRedPacketData> listener) {
        // The payload is built by the caller and sent unchanged. Nothing is checked here, so any
        // validation must happen before this call.
        showDialog();
        post(activity, "http://www.api-host.example/api/heasemobservice/sendredenvelopes", data, new GsonResponseHandler<BaseResponse<SendFriendRedPacketData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<SendFriendRedPacketData> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        领取红包
         */
    @Override
    public void reviceredenvelopes(final Activity activity, @Nullable String redEnvelopeRecordGUID, final BaseHttpCallbackListener<Void> listener) {
        // A missing record GUID is reported with code -1, and no dialog or request follows.
        if (TextUtils.isEmpty(redEnvelopeRecordGUID)) {
            listener.onFailure(-1, "红包数据错误！");
        } else {
            showDialog();
            PostRequest data = MyUtils.getTokenData();
            Map<String, Object> map = new HashMap<>();
            map.put("RedEnvelopeRecordGUID", redEnvelopeRecordGUID);
            data.setData(map);

            // The GUID is sent inside the token envelope. The reply carries no data, so success
            // only confirms that the server accepted the claim.
            post(activity, "http://www.api-host.example/api/heasemobservice/reviceredenvelopes", data, new GsonResponseHandler<BaseResponse<Void>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<Void> response) {
                    dismissDialog(activity);
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    /****************************************************************************************************
     * 添加好友相关
     ***************************************************************************************************/
    @Override
    public void getSearchList(final Activity activity, @Nullable String searchFriend, final BaseHttpCallbackListener<SearchAddUserInfoData> listener) {
        // An empty search term is rejected locally. Otherwise the term is sent as SearchFriend
        // inside the token envelope.
        if (TextUtils.isEmpty(searchFriend)) {
            listener.onFailure(-1, "请输入后查询！");
        } else {
            showDialog();
            PostRequest data = MyUtils.getTokenData();
            Map<String, Object> map = new HashMap<>();
            map.put("SearchFriend", searchFriend);
            data.setData(map);

            // The search result arrives as a single SearchAddUserInfoData, not a list.
            post(activity, "http://www.api-host.example/api/heasemobservice/getsearchlist", data, new GsonResponseHandler<BaseResponse<SearchAddUserInfoData>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<SearchAddUserInfoData> response) {
                    dismissDialog(activity);
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    @Override
    public void getAddFriend(final Activity activity, @Nullable String buddyUserGUID, final BaseHttpCallbackListener<SearchAddUserInfoData> listener) {
        // An empty buddy GUID is rejected with code -1 before the dialog is shown.
        if (TextUtils.isEmpty(buddyUserGUID)) {
            listener.onFailure(-1, "ID有误！");
        } else {
            showDialog();
            PostRequest data = MyUtils.getTokenData();
            Map<String, Object> map = new HashMap<>();
            map.put("BuddyUserGUID", buddyUserGUID);
            data.setData(map);

            // The reply is parsed as SearchAddUserInfoData, the same type the search call returns.
            post(activity, "http://www.api-host.example/api/heasemobservice/getaddfriend", data, new GsonResponseHandler<BaseResponse<SearchAddUserInfoData>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<SearchAddUserInfoData> response) {
                    dismissDialog(activity);
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    @Override
    public void getAddFriendList(final Activity activity, final boolean isShow, final BaseHttpCallbackListener<List<AddFriendListData>> listener) {
        // With isShow false, the request runs with no dialog at all, and neither handler path
        // tries to dismiss one.
        if (isShow) {
            showDialog();
        }
        // The token envelope is sent without a data map, because the request needs no parameters
        // beyond the token.
        post(activity, "http://www.api-host.example/api/heasemobservice/getaddfriendlist", MyUtils.getTokenData(), new GsonResponseHandler<BaseResponse<List<AddFriendListData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<AddFriendListData>> response) {
                if (isShow) {
                    dismissDialog(activity);
                }
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (isShow) {
                    dismissDialog(activity);
                }
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        同意添加好友
         */
    @Override
    public void getAgreeFriend(final Activity activity, String buddyUserGUID, final BaseHttpCallbackListener<Void> listener) {
        // buddyUserGUID is not marked @Nullable here, but TextUtils.isEmpty still covers null, so
        // a null GUID is reported the same way as an empty one.
        if (TextUtils.isEmpty(buddyUserGUID)) {
            listener.onFailure(-1, "ID有误！");
        } else {
            showDialog();
            PostRequest data = MyUtils.getTokenData();
            Map<String, Object> map = new HashMap<>();
            map.put("BuddyUserGUID", buddyUserGUID);
            data.setData(map);

            // The reply carries no data; the listener's onSuccess receives whatever getData holds
            // for a Void response.
            post(activity, "http://www.api-host.example/api/heasemobservice/getagreefriend", data, new GsonResponseHandler<BaseResponse<Void>>() {
                @Override
                public void onSuccess(int statusCode, BaseResponse<Void> response) {
                    dismissDialog(activity);
                    if (response.isResult()) {
                        listener.onSuccess(response.getData());
                    } else {
                        listener.onFailure(response.getStrCode(), response.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    dismissDialog(activity);
                    listener.onFailure(statusCode, error_msg);
                }
            });
        }
    }

    /****************************************************************************************************
     * 群操作
     ***************************************************************************************************/
    /*
     创建群
     */
    @Override
    public void chatGroupCreate(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        // The group calls that follow share one shape: caller-built data, an unconditional dialog,
        // dismissal before the result check, and a Void or list result.
        showDialog();
        post(activity, "http://www.api-host.example/api/heasemobservice/chatgroupcreate", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        批量删除用户
         */
    @Override
    public void chatGroupMemberDeleteBatch(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Batch removal sends the caller's object as is, so the member list and group identifier
        // must already be in it.
        post(activity, "http://www.api-host.example/api/heasemobservice/chatgroupmemberdeletebatch", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    @Override
    public void getChatGroupmemberMessage(final Activity activity, Object data, final BaseHttpCallbackListener<List<GroupSettingData>> listener) {
        showDialog();
        // Reads member data yet still shows the blocking dialog, like the write calls around it.
        post(activity, "http://www.api-host.example/api/heasemobservice/getchatgroupmembermessage", data, new GsonResponseHandler<BaseResponse<List<GroupSettingData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<GroupSettingData>> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    @Override
    public void updateChatGroupmemberMessage(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Member settings are written from a caller-built object. On success the listener receives
        // no data back.
        post(activity, "http://www.api-host.example/api/heasemobservice/updatechatgroupmembermessage", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
        删除群聊
         */
    @Override
    public void chatGroupDelete(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Group deletion follows the same pattern: the dialog closes first, then the body's
        // verdict is reported.
        post(activity, "http://www.api-host.example/api/heasemobservice/chatgroupdelete", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        批量添加群成员
         */
    @Override
    public void chatGroupMemberaddbatch(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Batch add mirrors batch delete, differing only in the endpoint path.
        post(activity, "http://www.api-host.example/api/heasemobservice/chatgroupmemberaddbatch", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /****************************************************************************************************
     * 朋友圈
     ***************************************************************************************************/

    @Override
    public void getCircleMyFriends(final Activity activity, int page, int size, final BaseHttpCallbackListener<CircleHomeData> listener) {
        // page and size are sent as strings: for page 2 and size 10, the map holds "2" and "10",
        // so Gson writes them as JSON strings, not numbers.
        PostRequest data = MyUtils.getTokenData();
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("size", "" + size);
        data.setData(map);

        // No dialog is shown for this feed fetch, so any loading indicator is up to the caller.
        post(activity, "http://www.api-host.example/api/circlefriendsservice/getcirclemyfriends", data, new GsonResponseHandler<BaseResponse<CircleHomeData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<CircleHomeData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    @Override
    public void getSearchCircle(final Activity activity, String searchUserGUID, int page, int size, final BaseHttpCallbackListener<CircleHomeData> listener) {
        PostRequest data = MyUtils.getTokenData();
        Map<String, Object> map = new HashMap<>();
        // SearchUserGUID is put in without a check or string conversion. A null GUID goes into the
        // map as null, unlike the concatenated fields in circlecomments below.
        map.put("SearchUserGUID", searchUserGUID);
        map.put("page", "" + page);
        map.put("size", "" + size);
        data.setData(map);

        // Same page and size conversion as the feed fetch, with the searched user's GUID added.
        post(activity, "http://www.api-host.example/api/circlefriendsservice/searchcircle", data, new GsonResponseHandler<BaseResponse<CircleHomeData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<CircleHomeData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        朋友圈点赞和评论
             */
    @Override
    public void circlecomments(final Activity activity, String circleContent, String circleGUID, String sType, final BaseHttpCallbackListener<Void> listener) {
        PostRequest data = MyUtils.getTokenData();
        Map<String, Object> map = new HashMap<>();
        // Each value is forced to a String with "" + value, so a null argument becomes the
        // four-character text "null". For example, a null circleGUID is sent as CircleGUID "null".
        map.put("CircleContent", "" + circleContent);
        map.put("CircleGUID", "" + circleGUID);
        map.put("sType", "" + sType);
        data.setData(map);

        // The dialog is raised only after the payload has been built, just before the request is
        // enqueued.
        showDialog();
        post(activity, "http://www.api-host.example/api/circlefriendsservice/circlecomments", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    @Override
    public void deleteCircle(final Activity activity, String circleGUID, final BaseHttpCallbackListener<Void> listener) {
        PostRequest data = MyUtils.getTokenData();
        Map<String, Object> map = new HashMap<>();
        // The same "" + concatenation applies here: a null circleGUID is sent as the string
        // "null", not omitted.
        map.put("CircleGUID", "" + circleGUID);
        data.setData(map);

        showDialog();
        post(activity, "http://www.api-host.example/api/circlefriendsservice/deletecircle", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    @Override
    public void createFriendShipCircle(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // The new post is a caller-built object passed through untouched; the reply holds no data.
        post(activity, "http://www.api-host.example/api/circlefriendsservice/createfriendshipcircle", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /****************************************************************************************************
     * 业务
     ***************************************************************************************************/

    /**
     * 分享团队人数
     *
     * @param activity
     * @param isShow
     * @param data
     * @param listener
     */
    @Override
    public void getTeamList(final Activity activity, final boolean isShow, Object data, final BaseHttpCallbackListener<TeamListData> listener) {
        // The flag passed in decides both the show here and the dismissals in both callbacks.
        if (isShow) {
            showDialog();
        }
        // The team list arrives as a single TeamListData object.
        post(activity, "http://www.api-host.example/api/customerservice/getteamlist", data, new GsonResponseHandler<BaseResponse<TeamListData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<TeamListData> response) {
                if (isShow) {
                    dismissDialog(activity);
                }
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else {
                    listener.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (isShow) {
                    dismissDialog(activity);
                }
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param activity
     * @param data     参数
     * @param listener 结果回调
     */
    @Override
    public void upDateUserPassWord(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // The payload comes from the caller; this method adds neither fields nor token.
        post(activity, "http://www.api-host.example/api/customerservice/updateuserpassword", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 修改交易密码
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void upDateUserOrderPassword(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Same flow as the login password change, posted to its own endpoint with caller-built
        // data.
        post(activity, "http://www.api-host.example/api/customerservice/updateuserorderpassword", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * 问题反馈
     *
     * @param activity
     * @param data     参数
     * @param listener 结果回调
     */
    @Override
    public void getQuestionList(final Activity activity, Object data, final BaseHttpCallbackListener<List<FeedbackListData>> listener) {
        showDialog();
        // The feedback list is returned as a List of FeedbackListData once the dialog has closed.
        post(activity, "http://www.api-host.example/api/customerservice/getquestionlist", data, new GsonResponseHandler<BaseResponse<List<FeedbackListData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<FeedbackListData>> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * 添加问题反馈
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void addQuestion(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Submitting feedback returns no data; success means only that isResult was true.
        post(activity, "http://www.api-host.example/api/customerservice/addquestion", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * 获取问题描述
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void getQuestion(final Activity activity, Object data, final BaseHttpCallbackListener<List<FeedBackBottomDialogData>> listener) {
        showDialog();
        // The reply is parsed as a List of FeedBackBottomDialogData.
        post(activity, "http://www.api-host.example/api/customerservice/getquestion", data, new GsonResponseHandler<BaseResponse<List<FeedBackBottomDialogData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<FeedBackBottomDialogData>> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 实名认证
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void realNameAuthentication(final Activity activity, Object data, final BaseHttpCallbackListener<RealAccountData> listener) {
        showDialog();
        // On success the listener receives a RealAccountData built from the response body.
        post(activity, "http://www.api-host.example/api/customerservice/realnameauthentication", data, new GsonResponseHandler<BaseResponse<RealAccountData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<RealAccountData> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * return_url
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void returnUrl(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Posts to the return_url endpoint and reports only success or failure; the Void data is
        // forwarded as is.
        post(activity, "http://www.api-host.example/api/customerservice/return_url", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * AliPay/tradewap
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void aliPayTradewapPay(final Activity activity, Object data, final BaseHttpCallbackListener<AlipayPayData> listener) {
        showDialog();
        // Returns AlipayPayData from the server. This method only relays that object and starts no
        // payment itself.
        post(activity, "http://www.api-host.example/api/customerservice/alipaytradewappay", data, new GsonResponseHandler<BaseResponse<AlipayPayData>>() {

            @Override
            public void onSuccess(int statusCode, BaseResponse<AlipayPayData> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /****************************************************************************************************
     * 兑换模块
     ***************************************************************************************************/
    /**
     * 购买列表
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void purchaseList(final Activity activity, Object data, final BaseHttpCallbackListener<OrderFirstData> listener) {
        // The list fetches in this block run without a dialog on either path, unlike the order
        // actions that follow them.
        post(activity, "http://www.api-host.example/api/exchangeservice/purchaselist", data, new GsonResponseHandler<BaseResponse<OrderFirstData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<OrderFirstData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * 我要卖
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void wantta2sell(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Selling shows the dialog and closes it before the result is reported.
        post(activity, "http://www.api-host.example/api/exchangeservice/wantta2sell", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 卖出列表
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void pursaleOrderList(Activity activity, Object data, final BaseHttpCallbackListener<List<OrderThirdData>> listener) {
        // The activity here serves only as the request tag. No dialog is involved, so the handler
        // never uses it.
        post(activity, "http://www.api-host.example/api/exchangeservice/pursaleorderlist", data, new GsonResponseHandler<BaseResponse<List<OrderThirdData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<OrderThirdData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * 购买-卖出列表
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void purchaseSaleList(Activity activity, Object data, final BaseHttpCallbackListener<List<OrderFifthData>> listener) {
        // A List of OrderFifthData is returned silently, the same way as the sale order list
        // above.
        post(activity, "http://www.api-host.example/api/exchangeservice/purchasesalelist", data, new GsonResponseHandler<BaseResponse<List<OrderFifthData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<OrderFifthData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 购买下单
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void purChaseOrder(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // The order actions from here on all show the dialog and close it before reporting the
        // result.
        post(activity, "http://www.api-host.example/api/exchangeservice/purchaseorder", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 订单详情
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void pursaleorderdetial(final Activity activity, Object data, final BaseHttpCallbackListener<OrderDetailsData> listener) {
        showDialog();
        // The order detail comes back as one OrderDetailsData object.
        post(activity, "http://www.api-host.example/api/exchangeservice/pursaleorderdetial", data, new GsonResponseHandler<BaseResponse<OrderDetailsData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<OrderDetailsData> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 上传截图
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void uploadPayPic(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Whatever the caller places in data is serialized to JSON and encrypted like any other
        // field, since this upload uses the same form POST.
        post(activity, "http://www.api-host.example/api/exchangeservice/uploadpaypic", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 举报欺诈
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void reportCheat(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // The report and its undo below differ only in their endpoint paths.
        post(activity, "http://www.api-host.example/api/exchangeservice/reportcheat", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 举报欺诈撤销
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void unReportCheat(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        post(activity, "http://www.api-host.example/api/exchangeservice/unreportcheat", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 确认收款
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void comfirmReceive(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Confirming receipt returns no data; the listener sees only success or the server's code
        // and message.
        post(activity, "http://www.api-host.example/api/exchangeservice/comfirmreceive", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /**
     * 撤销购买
     *
     * @param activity
     * @param data
     * @param listener
     */
    @Override
    public void revocationPurchase(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Cancelling a purchase follows the same dialog-then-result order as the other order
        // actions.
        post(activity, "http://www.api-host.example/api/exchangeservice/revocationpurchase", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /****************************************************************************************************
     * 活动模块
     ***************************************************************************************************/
    /*
        获取活动
         */
    @Override
    public void getLuckdrawList(Activity activity, Object data, final BaseHttpCallbackListener<List<LuckdrawListData>> listener) {
        // The draw list is fetched silently, without a dialog.
        post(activity, "http://www.api-host.example/api/activityservice/getluckdrawlist", data, new GsonResponseHandler<BaseResponse<List<LuckdrawListData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<LuckdrawListData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
    进行抽奖
     */
    @Override
    public void getLuckDraw(final Activity activity, Object data, final BaseHttpCallbackListener<LuckdrawData> listener) {
        showDialog();
        // The draw result comes back as a LuckdrawData object after the dialog closes.
        post(activity, "http://www.api-host.example/api/activityservice/getluckdraw", data, new GsonResponseHandler<BaseResponse<LuckdrawData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<LuckdrawData> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
     获取抽奖历史
     */
    @Override
    public void getMyLuckDrawList(final Activity activity, Object data, final BaseHttpCallbackListener<List<MyPrizeHistoryListData>> listener) {
        showDialog();
        // The history list is returned as a List of MyPrizeHistoryListData.
        post(activity, "http://www.api-host.example/api/activityservice/getmyluckdrawlist", data, new GsonResponseHandler<BaseResponse<List<MyPrizeHistoryListData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<MyPrizeHistoryListData>> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        获取签到信息
         */
    @Override
    public void getSign(final Activity activity, Object data, final BaseHttpCallbackListener<CalendarSignListData> listener) {
        showDialog();
        // The sign-in data arrives as a CalendarSignListData. The URL path is sent exactly as
        // written, including its capital letters.
        post(activity, "http://www.api-host.example/api/activityservice/GetSign", data, new GsonResponseHandler<BaseResponse<CalendarSignListData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<CalendarSignListData> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        签到
         */
    @Override
    public void setSign(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Signing in returns no data; success only confirms the server's verdict.
        post(activity, "http://www.api-host.example/api/activityservice/setsign", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        挑战
         */
    @Override
    public void setChallenge(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Same Void-result flow as setSign, on its own endpoint.
        post(activity, "http://www.api-host.example/api/activityservice/setchallenge", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /****************************************************************************************************
     * 农场模块
     ***************************************************************************************************/

    /**
     * 获取农场主信息
     *
     * @param activity
     * @param isShow
     * @param data
     * @param listener
     */
    @Override
    public void getFarmInfo(final Activity activity, final boolean isShow, Object data, final BaseHttpCallbackListener<FarmHomeData> listener) {
        // The dialog is shown only when isShow is true, and the same flag guards both dismissals
        // below.
        if (isShow) {
            showDialog();
        }
        post(activity, "http://www.api-host.example/api/familyservice/getfarminfo", data, new GsonResponseHandler<BaseResponse<FarmHomeData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<FarmHomeData> response) {
                // Here the listener runs first and the dialog is closed afterwards, so anything
                // the listener does happens while the loading dialog is still showing.
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                if (isShow) {
                    dismissDialog(activity);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On transport failure, the same listener-then-dismiss order is kept.
                listener.onFailure(statusCode, error_msg);
                if (isShow) {
                    dismissDialog(activity);
                }
            }
        });
    }

    /*
       商店列表
        */
    @Override
    public void getShopFeeds(final Activity activity, Object data, final BaseHttpCallbackListener<FarmStoreListData> listener) {
        showDialog();
        // The store list uses the earlier order: dismiss first, then report.
        post(activity, "http://www.api-host.example/api/familyservice/getshopfeeds", data, new GsonResponseHandler<BaseResponse<FarmStoreListData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<FarmStoreListData> response) {
                dismissDialog(activity);
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
    购买农场种子
     */
    @Override
    public void buySeeds(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        post(activity, "http://www.api-host.example/api/familyservice/buyseeds", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                // From here on, in the farm calls, the success path notifies the listener before
                // dismissing, while the failure path dismisses first. Code that reacts to a result
                // must allow for the dialog still being up on success.
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        仓库
         */
    @Override
    public void getWareHouse(final Activity activity, Object data, final BaseHttpCallbackListener<List<WareHouseData>> listener) {
        showDialog();
        // The warehouse contents arrive as a List of WareHouseData.
        post(activity, "http://www.api-host.example/api/familyservice/getwarehouse", data, new GsonResponseHandler<BaseResponse<List<WareHouseData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<WareHouseData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
      好友
       */
    @Override
    public void getFriends(final Activity activity, Object data, final BaseHttpCallbackListener<FarmFriendsData> listener) {
        showDialog();
        // The farm friend data is a single FarmFriendsData object, not a list.
        post(activity, "http://www.api-host.example/api/familyservice/getfriends", data, new GsonResponseHandler<BaseResponse<FarmFriendsData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<FarmFriendsData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        成长之路
          */
    @Override
    public void getGrowingupPath(final Activity activity, Object data, final BaseHttpCallbackListener<List<FarmCZZlDialogData>> listener) {
        showDialog();
        // The growth path entries arrive as a List of FarmCZZlDialogData.
        post(activity, "http://www.api-host.example/api/familyservice/getgrowinguppath", data, new GsonResponseHandler<BaseResponse<List<FarmCZZlDialogData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<FarmCZZlDialogData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
        收取任务币
      */
    @Override
    public void getTaskMedal(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Collection returns no data; the listener learns only the server's verdict.
        post(activity, "http://www.api-host.example/api/familyservice/gettaskmedal", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        公告
        */
    @Override
    public void systemBulletin(final Activity activity, Object data, final BaseHttpCallbackListener<List<FarmSystemMsgDialogData>> listener) {
        showDialog();
        // Bulletins are posted to the customer service path even though they sit among the farm
        // calls. The list is passed to the listener as received.
        post(activity, "http://www.api-host.example/api/customerservice/systembulletin", data, new GsonResponseHandler<BaseResponse<List<FarmSystemMsgDialogData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<FarmSystemMsgDialogData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }
    /*
       公告详情
        */
    @Override
    public void systemBulletinDetial(final Activity activity, Object data, final BaseHttpCallbackListener<FarmSystemMsgDialogData> listener) {
        showDialog();
        // One bulletin's detail comes back as a single FarmSystemMsgDialogData, the same element
        // type as the list above.
        post(activity, "http://www.api-host.example/api/customerservice/systembulletindetial", data, new GsonResponseHandler<BaseResponse<FarmSystemMsgDialogData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<FarmSystemMsgDialogData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        农场种植
         */
    @Override
    public void plantCrops(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Planting sends a caller-built object and expects no data back.
        post(activity, "http://www.api-host.example/api/familyservice/plantcrops", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
    金币日志列表
        */
    @Override
    public void getCoinsLogs(final Activity activity, Object data, final BaseHttpCallbackListener<FarmCurrencyListData> listener) {
        showDialog();
        // The log page arrives as one FarmCurrencyListData object.
        post(activity, "http://www.api-host.example/api/familyservice/getcoinslogs", data, new GsonResponseHandler<BaseResponse<FarmCurrencyListData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<FarmCurrencyListData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        换成金币
         */
    @Override
    public void exchangeZ2J(final Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // The URL path is sent exactly as written, with its capital letters; the reply carries no
        // data.
        post(activity, "http://www.api-host.example/api/familyservice/ExchangeZ2J", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /****************************************************************************************************
     * 农场 - 好友系统
     ***************************************************************************************************/
    /*
        收取作物
         */
    @Override
    public void collectCrops(Activity activity, Object data, final BaseHttpCallbackListener<Void> listener) {
        // This crop action runs silently, with no dialog on either path.
        post(activity, "http://www.api-host.example/api/familyservice/collectcrops", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        偷取作物
         */
    @Override
    public void stoleCrops(Activity activity, Object data, final BaseHttpCallbackListener<BaseData> listener) {
        // Returns a BaseData on success, unlike collectCrops, whose Void result carries nothing.
        post(activity, "http://www.api-host.example/api/familyservice/stolecrops", data, new GsonResponseHandler<BaseResponse<BaseData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<BaseData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
       广告列表
     */
    @Override
    public void getAdvertisingList(Activity activity, Object data, final BaseHttpCallbackListener<List<BaseData>> listener) {
        // The advertising list is fetched silently and delivered as a List of BaseData.
        post(activity, "http://www.api-host.example/api/padvertisingservice/getadvertisinglist", data, new GsonResponseHandler<BaseResponse<List<BaseData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<BaseData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
       好友动态
     */
    @Override
    public void getCropsFriend(final Activity activity, Object data, final BaseHttpCallbackListener<List<FarmDynamicData>> listener) {
        showDialog();
        // The friend activity list comes back as a List of FarmDynamicData.
        post(activity, "http://www.api-host.example/api/familyservice/getcropsfriend", data, new GsonResponseHandler<BaseResponse<List<FarmDynamicData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<FarmDynamicData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        查询好友信息
         */
    @Override
    public void getSearchMessage(Activity activity, Object data, BaseHttpCallbackListener<FriendUserInfoData> listener) {
        // activity and listener are not declared final here. Since Java 8, an anonymous class may
        // still capture them because neither is reassigned.
        showDialog();
        post(activity, "http://www.api-host.example/api/heasemobservice/getsearchmessage", data, new GsonResponseHandler<BaseResponse<FriendUserInfoData>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<FriendUserInfoData> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /*
        删除好友
     */
    @Override
    public void getDeleteFriend(Activity activity, Object data, BaseHttpCallbackListener<Void> listener) {
        showDialog();
        // Deleting a friend uses the listener-then-dismiss order on success.
        post(activity, "http://www.api-host.example/api/heasemobservice/getdeletefriend", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }


    /*
       搜索好友
         */
    @Override
    public void getSearchListBySearch(Activity activity, Object data, BaseHttpCallbackListener<List<SearchFriendListData>> listener) {
        showDialog();
        // The search results arrive as a List of SearchFriendListData.
        post(activity, "http://www.api-host.example/api/heasemobservice/getsearchlistbysearch", data, new GsonResponseHandler<BaseResponse<List<SearchFriendListData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<SearchFriendListData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /**
     * Sends a complaint with the same listener-then-dismiss order as the farm calls; the reply
     * holds no data.
     */
    @Override
    public void setComplaintMessage(Activity activity, Object data, BaseHttpCallbackListener<Void> listener) {
        showDialog();
        post(activity, "http://www.api-host.example/api/heasemobservice/setcomplaintmessage", data, new GsonResponseHandler<BaseResponse<Void>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<Void> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    @Override
    public void getComplaintMessage(Activity activity, Object data, BaseHttpCallbackListener<List<ComplaintData>> listener) {
        showDialog();
        // Complaint records arrive as a List of ComplaintData.
        post(activity, "http://www.api-host.example/api/heasemobservice/getcomplaintmessage", data, new GsonResponseHandler<BaseResponse<List<ComplaintData>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<ComplaintData>> response) {
                if (response.isResult()) {
                    listener.onSuccess(response.getData());
                } else
                    listener.onFailure(response.getStrCode(), response.getMessage());
                dismissDialog(activity);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissDialog(activity);
                listener.onFailure(statusCode, error_msg);
            }
        });
    }

    /****************************************************************************************************
     * 辅助方法
     ***************************************************************************************************/

    private void showDialog() {
        // Builds a new loading dialog through StyledDialog on every call and keeps no reference to
        // it. Closing it goes through StyledDialog.dismissLoading rather than through this object.
        StyledDialog.buildLoading().show();
    }

    /**
     * Closes the loading dialog through StyledDialog for the given activity. The handlers pass the
     * activity their own method received.
     */
    private void dismissDialog(Activity activity) {
        StyledDialog.dismissLoading(activity);
    }

    /**
     * http请求，参数经AES加密，AES密钥经RSA加密
     *
     * @param url     查询地址
     * @param handler 返回处理类
     */
    private void post(Context context, String url, Object data, GsonResponseHandler handler) {
        // A new AES key is generated for each request and stored on the handler before sending.
        // Reusing one handler for two requests would overwrite the first key with the second.
        handler.setAes(AESUtils.generateKeyString());
        String aes = handler.getAes();
        // Gson turns the payload into JSON text, and its bytes are encrypted with AES in ECB mode
        // with PKCS5 padding and no IV, then returned Base64-encoded. The key string's bytes are
        // used directly as the AES key, so generateKeyString must yield 16, 24 or 32 bytes. Gson
        // writes a null payload as the text null.
        byte[] encryptedData = EncryptUtils.encryptAES2Base64(new Gson().toJson(data).getBytes(), aes.getBytes(), "AES/ECB/PKCS5Padding",null);
        // The same key bytes are encrypted with the RSA public key from Constant using PKCS#1 v1.5
        // padding, also Base64-encoded. That padding limits the plaintext to the modulus length
        // minus 11 bytes, which bounds how long the AES key string may be.
        byte[] encryptedAesKey = EncryptUtils.encryptRSA2Base64(aes.getBytes(), Constant.PUBLIC_KEY, true, "RSA/ECB/PKCS1Padding");
        // Both ciphertexts go out as form parameters under screctString and strAesKey, and the
        // spelling is part of the wire format. Base64 output is plain ASCII, so new String with
        // the default charset keeps it unchanged. enqueue returns at once, and the handler's
        // callbacks run when the reply arrives.
        getHttp().post()
                .url(url)
                .addParam("screctString", new String(encryptedData))
                .addParam("strAesKey", new String(encryptedAesKey))
                .tag(context)
                .enqueue(handler);
    }

    /**
     * Identical to the overload above except for the tag. With no context available, the singleton
     * itself becomes the tag, so these requests are grouped with each other rather than with a
     * screen.
     */
    private void post(String url, Object data, GsonResponseHandler handler) {
        handler.setAes(AESUtils.generateKeyString());
        String aes = handler.getAes();
        byte[] encryptedData = EncryptUtils.encryptAES2Base64(new Gson().toJson(data).getBytes(), aes.getBytes(), "AES/ECB/PKCS5Padding",null);
        byte[] encryptedAesKey = EncryptUtils.encryptRSA2Base64(aes.getBytes(), Constant.PUBLIC_KEY, true, "RSA/ECB/PKCS1Padding");
        getHttp().post()
                .url(url)
                .addParam("screctString", new String(encryptedData))
                .addParam("strAesKey", new String(encryptedAesKey))
                .tag(this)
                .enqueue(handler);
    }
}
