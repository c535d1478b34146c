/*
 * Sets up the app's libraries once per process in onCreate, and exposes the process-wide instance
 * with two lazily built shared resources: the HTTP client wrapper and the greenDAO session. The
 * instance is stored before any library is initialised, so every later step and callback can reach
 * it through getInstance. Chat setup points EaseUI's user lookups at UserCacheManager, and the
 * image picker gets a Glide-based loader.
 */
package rw.android.com.cyb;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.hss01248.dialog.StyledDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.model.DaoMaster;
import rw.android.com.cyb.model.DaoSession;

/**
 * Application：初始化各个库，提供网络请求客户端和数据库会话。
 * Bugly 不初始化。
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before the Application has been
     * created.
     */
    private static MyApplication instance;

    private MyOkHttp mMyOkHttp;
    private DaoSession mDaoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so every later init step, and callbacks such as the EaseUI profile
        // provider, can reach the session and client through getInstance.
        instance = this;
        // SPUtils、ToastUtils、ActivityUtils 等依赖它
        Utils.init(this);
        // 加载框（AppActionImpl 里不带 Context 调用 buildLoading）
        StyledDialog.init(this);
        initIM();
        // 选图页面用 Glide 显示图片
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * 聊天：初始化 SDK 和 EaseUI，EaseUI 显示的昵称、头像从用户缓存里取
     */
    private void initIM() {
        EMClient.getInstance().init(this, new EMOptions());
        EaseUI.getInstance().init(this, null);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // Returns null for a user not yet cached while a background fetch starts; once
                // that fetch is saved, later lookups return the nickname and avatar.
                return UserCacheManager.getEaseUser(username);
            }
        });
    }

    /**
     * 所有接口请求共用的客户端
     */
    public synchronized MyOkHttp getMyOkHttp() {
        // Built on the first call only. synchronized makes concurrent first calls share one
        // client: 15 s to connect, 30 s for each read and write.
        if (mMyOkHttp == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            mMyOkHttp = new MyOkHttp(okHttpClient);
        }
        return mMyOkHttp;
    }

    /**
     * greenDAO 数据库 cyb.db 的会话（聊天用户缓存表）
     */
    public synchronized DaoSession getDaoSession() {
        // Opened lazily on first use; the first call opens the database file on the calling
        // thread, and later calls reuse the same session.
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "cyb.db").getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    /**
     * 选图库的图片加载器
     */
    public static class GlideImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // path is a local file path; width and height are not passed on, so Glide sizes the
            // image from the target view.
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }

        @Override
        public void clearMemoryCache() {
        }
    }
}
