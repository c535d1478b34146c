/*
 * Shows a splash image for two seconds and then routes the user once: to WelcomeActivity if the
 * "welcome" flag is unset, otherwise to AdvertisingActivity when an "img" URL is stored, otherwise
 * to LoginActivity without a "token" or MainActivity with one. The stored ad image is preloaded
 * through Glide during the wait. Views are bound with ButterKnife in onCreate and unbound in
 * onDestroy, where pending handler tasks are also removed.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;

import rw.android.com.cyb.R;
import rw.android.com.cyb.utils.GlideUtils;

public class SplashActivity extends AppCompatActivity {
  @BindView(R.id.btn_submit)
  Button mBtnSubmit;
  @BindView(R.id.iv_content)
  ImageView mIvContent;
  @BindView(R.id.top_view)
  View mTopView;
  private ImmersionBar mImmersionBar;
  private Unbinder mBind;
  /**
   * Set on the first checkLogin call, so routing and finish run at most once per instance.
   */
  private Boolean mIsStart = false;
  /**
   * Constructed with the activity on the main thread, so the delayed Runnable also runs on the
   * main thread where starting activities is allowed.
   */
  private final Handler mHandler = new Handler();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_activity_splash);
    mBind = ButterKnife.bind(this);
    initImmersionBar();
    // The same "img" key decides in checkLogin whether the ad screen opens, so the preload covers
    // the image that screen will load.
    String adImageUrl = SPUtils.getInstance().getString("img");
    if (!TextUtils.isEmpty(adImageUrl)) {
      GlideUtils.preloadImage(this, adImageUrl);
    }
    GlideUtils.loadImage(this, R.mipmap.splash1_bg, mIvContent);
    // The delayed task is removed in onDestroy, so backing out within the 2 s opens nothing.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        checkLogin();
      }
    }, 2000);
  }

  private void checkLogin() {
    if (!mIsStart) {
      mIsStart = true;
      // Defaults to false, so a fresh install with no stored preferences always goes to the
      // welcome screen first.
      boolean isWelcomeShown = SPUtils.getInstance().getBoolean("welcome", false);
      if (!isWelcomeShown) {
        ActivityUtils.startActivity(this, WelcomeActivity.class);
      } else {
        // Example: welcome flag true, no "img" and an empty "token" leads to LoginActivity; a
        // non-empty "img" goes to the ad screen whatever the token holds.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("img", ""))) {
          String token = SPUtils.getInstance().getString("token");
          if (TextUtils.isEmpty(token)) {
            ActivityUtils.startActivity(this, LoginActivity.class);
          } else {
            ActivityUtils.startActivity(this, MainActivity.class);
          }
        } else {
          ActivityUtils.startActivity(this, AdvertisingActivity.class);
        }
      }
      // Called after the next activity has been started, so back navigation from it does not
      // return to the splash.
      finish();
    }
  }

  /**
   * Sets up the immersive status bar over the top view.
   */
  protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this);
    View topView = findViewById(R.id.top_view);
    // The status bar view is set only if the layout has top_view; init is applied in either case.
    if (topView != null) {
      mImmersionBar.statusBarView(topView)
          .statusBarDarkFont(false)
          .statusBarColor(R.color.transparent);
    }
    mImmersionBar.init();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A null token removes every pending callback and message, including the delayed checkLogin.
    mHandler.removeCallbacksAndMessages(null);
    mBind.unbind();
  }
}
