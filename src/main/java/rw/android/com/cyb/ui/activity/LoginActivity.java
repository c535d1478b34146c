/*
 * Runs the login screen and a chain of checks before signing in. The login button first requires
 * the GPS provider to be on, then runtime permissions for location, storage, camera and
 * microphone, then a Baidu location fix, then the app-server login, and last the chat-server
 * (EMClient) login before MainActivity opens. Each step starts the next only when it succeeds, so
 * after a failure the user has to tap login again. The location fix stores the city, and the
 * server login stores the GUID, token and profile in SPUtils and UserCacheManager. The other three
 * clickable views only open the register, unbind and forgot-password screens.
 */
package rw.android.com.cyb.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.LoginData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.BdLocationUtils;
import rw.android.com.cyb.utils.MD5Util;
import rw.android.com.cyb.utils.MyUtils;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/*登录*/
public class LoginActivity extends BaseActivity {

    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_remove_bind)
    TextView mTvRemoveBind;
    @BindView(R.id.tv_forgot_psw)
    TextView mTvForgotPsw;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_psw)
    EditText mEtPsw;

    @Override
    public void initView(Bundle savedInstanceState) {
        //关闭其他界面，留下当前这个
        ActivityUtils.finishAllActivitiesExceptNewest();
        setToolBarColor(1);
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public int getContentViewResId() {
        return R.layout.a_layout_login;
    }


    @Override
    protected boolean isShowBacking() {
        return false;
    }


    /**
     * One handler serves all four clickable views and branches on the view id. Only login starts
     * the GPS, permission and location chain; the rest open other screens.
     */
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.tv_remove_bind, R.id.tv_forgot_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The phone and password fields are not read yet. login() reads them later, after
                // the location step succeeds.
                checkGPS();
                break;
            case R.id.btn_register:
                ActivityUtils.startActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_remove_bind:
                ActivityUtils.startActivity(this, RemoveBindActivity.class);
                break;
            case R.id.tv_forgot_psw:
                ActivityUtils.startActivity(this, ForgetPswActivity.class);
                break;
            default:
                break;

        }
    }

    // 百度定位
    private void myPermissionRequest() {

        // On API 23 and up, if any of the four permissions is missing, all four are requested
        // together and the flow resumes in onRequestPermissionsResult. When all four are already
        // granted, it goes straight to myLocation().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
           || (checkSelfPermission(WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
           || (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
                || (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED)) {

                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO},
                        BAIDU_ACCESS_COARSE_LOCATION);  // 之后回调 onRequestPermissionsResult
            } else {
                myLocation();
            }
        } else {    // Android版本低于23时，不用动态请求权限
            myLocation();
        }

    }

    /**
     * Request code that ties the permission request above to the result check below. Any other
     * code gets only the super call there.
     */
    public final int BAIDU_ACCESS_COARSE_LOCATION = 211;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == BAIDU_ACCESS_COARSE_LOCATION) {
            // 请求被打断时结果为空，按未授权处理
            if (grantResults.length == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                // 保证用户所有权限都开启，开启定位
                myLocation();
            } else {
                // Denying any one permission leads here. Back and outside touches cannot dismiss
                // the dialog. Confirming opens this app's settings page in a new task but does not
                // retry the login.
                new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asConfirm("提示", "请给予应用必要权限，让程序可正常工作。", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //下面这种方案是直接跳进了当前App的设置界面。
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                    // Uses the app-details settings action with a package: URI
                                    // built from this app's package name.
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setClassName("com.android.settings",
                                            "com.android.settings.InstalledAppDetails");
                                    intent.putExtra("com.android.settings.ApplicationPkgName",
                                            getPackageName());
                                }
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }


    /**
     * Asks BdLocationUtils for a location. A null result, or a location type other than GPS,
     * network or offline, counts as failure and ends the flow with a toast.
     */
    private void myLocation() {
        BdLocationUtils.getInstance().requestLocation(new BdLocationUtils.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location == null) {
                    ToastUtils.showShort("获取定位失败！");
                    return;
                }
                int locType = location.getLocType();
                // GPS、网络、离线定位成功都可以登录
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                        || locType == BDLocation.TypeOffLineLocation) {
                    String country = location.getCountry(); //获取国家；
                    String province = location.getProvince();   //获取省份
                    String city = location.getCity();   //城市
                    String district = location.getDistrict();   //区县
                    // Only the city is stored, under "city"; country, province and district are
                    // only logged.
                    SPUtils.getInstance().put("city", city);
                    LogUtils.i("myLocation: " + country + "=" + province + "=" + city + "=" + district);
                    login();
                } else {
                    ToastUtils.showShort("获取定位失败！");
                }
            }
        });
    }

    /**
     * Sends the phone and password exactly as typed, without trimming, along with the id from
     * MyUtils.getUUID().
     */
    private void login() {
        AppActionImpl.getInstance().login(this, mEtPhone.getText().toString(),
                mEtPsw.getText().toString(), MyUtils.getUUID(), new BaseHttpCallbackListener<LoginData>() {
            @Override
            public Void onSuccess(LoginData data) {
                // A response without a user ID is treated as bad data: the loading dialog is
                // dismissed and nothing is saved.
                if (TextUtils.isEmpty(data.getUserID())) {
                    ToastUtils.showLong("参数错误");
                    StyledDialog.dismissLoading(LoginActivity.this);//隐藏
                    return null;
                }
                // The "user" key holds the user GUID. The user ID goes to UserCacheManager and is
                // also used as the chat account name.
                SPUtils.getInstance().put("user", data.getUserGUID());
                SPUtils.getInstance().put("token", data.getToken());
                UserCacheManager.save(
                        data.getUserID(),
                        data.getNickName(),
                        data.getUserPic()
                );
                // The chat password is MD5Util.encrypt of a fixed string, not the password the
                // user typed.
                loginIM(data.getUserID(),MD5Util.encrypt("IM_PASSWORD_PLACEHOLDER"));
                return null;
            }
        });
    }

    /**
     * Signs in to the chat server with the given account. The loading dialog is dismissed on every
     * outcome except the retry path, where it stays up until the next attempt finishes.
     */
    private void loginIM(String userID, String psw) {
        LogUtils.i(userID);
        EMClient.getInstance().login(userID, psw, new EMCallBack() {
            @Override
            public void onSuccess() {
                StyledDialog.dismissLoading(LoginActivity.this);//隐藏

                // Loads groups and conversations right after sign-in, before MainActivity opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtils.i("登录聊天服务器成功！");

                ActivityUtils.startActivity(LoginActivity.this, MainActivity.class);
                // finish() removes the login screen from the back stack once MainActivity is
                // started.
                finish();
            }

            @Override
            public void onError(int code, String error) {
                // If the SDK reports an account already signed in, it logs out and calls loginIM
                // again with the same credentials. A logout error only dismisses the dialog.
                if (code == EMError.USER_ALREADY_LOGIN) { //已经登录
                    EMClient.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            LogUtils.i("退出成功！");
                            // The retry goes through the same callbacks, so another
                            // already-logged-in error would log out and retry again.
                            loginIM(userID,psw);    // 递归调用
                        }

                        @Override
                        public void onError(int code, String message) {
                            StyledDialog.dismissLoading(LoginActivity.this);//隐藏
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }
                    });
                } else {
                    StyledDialog.dismissLoading(LoginActivity.this);//隐藏
                    LogUtils.i(code + "--" + error);
                    LogUtils.i("登录聊天服务器失败！");
                    // The toast appends the SDK code and message after 错误码 so the failure can be
                    // identified.
                    ToastUtils.showLong("聊天服务器登陆失败，请稍后重试！错误码"+code+"-"+error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }




    /**
     * Only the GPS provider is checked. With GPS off, the user gets a dialog that cannot be
     * dismissed and that opens location settings, and the login stops there. Otherwise the
     * permission step runs.
     */
    private void checkGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 检查程序是否开启 GPS
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asConfirm("提示", "请打开定位开关，让程序可正常工作。", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            ActivityUtils.startActivity(intent);
                        }
                    }).show();
        } else {
            myPermissionRequest();
        }

    }


}
