/*
 * Groups helpers used across screens: building request bodies with the stored token, reading the
 * device id and the current user, loading cached user info, logging out, and small UI and file
 * conversions. Login state lives in the SPUtils keys token and user and in the ACache entry info;
 * getTokenData, getUserGUID and getUserInfo read it, and outLogin clears all three before opening
 * the login screen.
 */
package rw.android.com.cyb.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rw.android.com.cyb.MyApplication;
import rw.android.com.cyb.R;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.LoginActivity;

/**
 * 常用工具方法
 */
public class MyUtils {

    private MyUtils() {
    }

    /**
     * 带 Token 的请求体，调用方再 setData(map)。Token 是登录时存的 SP "token"。
     */
    public static PostRequest<Object> getTokenData() {
        PostRequest<Object> request = new PostRequest<>();
        // SPUtils returns an empty string when no token was stored, so a call made while logged
        // out still builds a request, with an empty token.
        request.setToken(SPUtils.getInstance().getString("token"));
        return request;
    }

    /**
     * 一个新的空参数表，作为 PostRequest 的 Data（Token 在外层的 PostRequest 里）。
     */
    public static Map<String, Object> getMapData() {
        return new HashMap<>();
    }

    /**
     * 设备识别码：第一次使用时生成并存入 SP "uuid"，之后一直使用同一个（账号与设备绑定用）。
     */
    public static String getUUID() {
        String uuid = SPUtils.getInstance().getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            // With the dashes removed the id is 32 hex characters; the first call saves it, so
            // later calls and app restarts return the same value until the app data is cleared.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getInstance().put("uuid", uuid);
        }
        return uuid;
    }

    /**
     * 当前登录用户的 UserGUID（登录时存入 SP "user"）。
     */
    public static String getUserGUID() {
        return SPUtils.getInstance().getString("user");
    }

    /**
     * 缓存的用户信息（ACache "info"，由个人信息、我的页面等写入），没有时返回 null。
     */
    public static UserInfoData getUserInfo(Context context) {
        String json = ACache.get(context).getAsString("info");
        // Empty, missing and malformed JSON all give null, so callers must handle a missing user.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfoData.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 退出登录：清掉 token、用户和缓存的用户信息，退出聊天服务器，打开登录页（登录页会关闭其他页面）。
     */
    public static void outLogin() {
        // Writes empty strings instead of removing the keys; getString returns an empty string for
        // both, so readers see the same result.
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("user", "");
        MyApplication app = MyApplication.getInstance();
        // The application instance may be null, and then the cache clear and the fallback launch
        // below are skipped.
        if (app != null) {
            ACache.get(app).remove("info");
        }
        // The callback ignores both success and error, so the local logout neither waits for the
        // chat server nor depends on it.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Launching from the top Activity keeps the login screen in the existing task; without
        // one, the application context needs FLAG_ACTIVITY_NEW_TASK.
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            ActivityUtils.startActivity(top, LoginActivity.class);
        } else if (app != null) {
            Intent intent = new Intent(app, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }

    /**
     * 把图片文件转成 Base64 字符串（不换行），读取失败返回 ""。
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(new File(path));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP leaves out line breaks, so the result is one unbroken string; the whole file
            // is held in memory first.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel, for example 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 列表没有数据时显示的空布局
     */
    public static void setAdapterEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    /**
     * 创建（不显示）一个 DialogPlus，content 里带 id 的控件点击时回调 listener。
     */
    public static DialogPlus showDialogPlus(View content, Context context, int gravity, OnClickListener listener) {
        // create() only builds the dialog, and the caller has to show it; because it is
        // cancelable, back press or an outside touch dismisses it.
        return DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(content))
                .setGravity(gravity)
                .setCancelable(true)
                .setOnClickListener(listener)
                .create();
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 会员等级列表的行："VIP0" 到 "VIP" + (count - 1)，与 VIPListActivity 的 hint/max 下标一致。
     */
    public static List<String> getTextData(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // For example, count 3 gives VIP0, VIP1 and VIP2; a count of zero or less gives an
            // empty list.
            list.add("VIP" + i);
        }
        return list;
    }
}
