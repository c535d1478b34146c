/*
 * Drives the start-up, login, registration, password and settings screens through Robolectric
 * against ServerFixture, and checks both what the screens show and what the server and SPUtils
 * hold afterwards. Most tests make their own fixture user, open a screen, type into fields and
 * click by view id, then check toasts, the next started activity, or fields read back from the
 * fixture. The rules group calls AppActionImpl directly to check the refusals it gives for empty
 * input. The helpers at the end are shared by several tests: the SMS countdown, a login from
 * another phone, a refused login and a password change.
 */
package rw.android.com.cyb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.LoginData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.MyUtils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, account and settings screens and the account rules they rest on. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The four runtime permissions login asks for, in the exact order the request must list them.
     * The grant and the result callback reuse this same array, so the four zeros of new int[4]
     * line up one to one with these entries as PERMISSION_GRANTED.
     */
    private static final String[] PERMISSIONS = {ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO};

    @Test
    public void welcomePagesLeadToLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        View button = welcome.findViewById(R.id.stv_text);
        RecyclerView pages = (RecyclerView) ((ViewGroup) welcome.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The leave button stays hidden on the first two pages and shows only after the second
        // swipe, on the third page.
        assertFalse(button.isShown());
        swipeLeft(pages);
        assertFalse(button.isShown());
        swipeLeft(pages);
        assertTrue(button.isShown());
        click(welcome, R.id.stv_text);
        // The click must store the welcome flag as true before the screen moves on to login.
        assertTrue(SPUtils.getInstance().getBoolean("welcome", false));
        follow(welcome, LoginActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void advertCountsDownAndSkips() {
        // Opening main as a user comes first; the test then waits until the img preference holds a
        // value, so the splash started next has an advert to show.
        openMain(ServerFixture.user("广告"));
        waitFor(() -> !SPUtils.getInstance().getString("img", "").isEmpty(), "the start-up advert");
        SplashActivity splash = start(SplashActivity.class);
        // Advances the main looper's clock by 2100 ms so the splash's timed step has run before
        // follow looks for the advert screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        AdvertisingActivity ad = follow(splash, AdvertisingActivity.class);
        Button skip = (Button) ad.findViewById(R.id.btn_submit);
        // Either 4 or 5 seconds left is accepted, so the check does not depend on whether one tick
        // has already passed.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("[45]秒"));
        ImageView picture = (ImageView) ad.findViewById(R.id.iv_content);
        // Gives the picture at most 20 rounds to arrive; the loop stops as soon as a drawable is
        // set, and the assert below fails if none came.
        for (int i = 0; i < 20 && picture.getDrawable() == null; i++) {
            settle(); // the clock stands still while the picture arrives
        }
        assertNotNull(picture.getDrawable());
        click(ad, R.id.btn_submit);
        follow(ad, MainActivity.class);

        // The fixture's advert list is changed in place; entry 0 is removed here and put back at
        // index 0 after the plain start, so later tests see the list unchanged.
        List<Map<String, Object>> adverts = (List<Map<String, Object>>) ServerFixture.ext("adverts");
        Map<String, Object> startUp = adverts.remove(0); // withdrawn: the next start goes straight to the main screen
        openMain(null);
        // The default "x" makes the wait end only once img is stored as an empty string, not while
        // the key is merely absent.
        waitFor(() -> SPUtils.getInstance().getString("img", "x").isEmpty(), "the advert withdrawn");
        SplashActivity plain = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        follow(plain, MainActivity.class);
        adverts.add(0, startUp);

        // With an empty token, the advert screen started on its own waits out its countdown and
        // then goes to login instead of main.
        SPUtils.getInstance().put("token", "");
        AdvertisingActivity again = start(AdvertisingActivity.class);
        // After 2000 ms the screen must still be open; after 4000 ms in total it must have moved
        // on to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        follow(again, LoginActivity.class);

        // setup() takes the screen through create, start and resume, so its countdown is running
        // before back is pressed.
        ActivityController<AdvertisingActivity> left = Robolectric.buildActivity(AdvertisingActivity.class).setup();
        left.get().onBackPressed(); // backed out before the countdown ends: nothing opens later
        left.pause().stop().destroy();
        // 5000 ms is longer than any countdown here; no activity may be started from the destroyed
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void registerWithSmsCodeAndInvite() throws Exception {
        // The inviter exists first so its code can be typed into the invite field and then matched
        // as inviterGuid on the new user.
        TestUser inviter = ServerFixture.user("邀请人");
        RegisterActivity reg = follow(clickOnLogin(R.id.btn_register), RegisterActivity.class);
        String phone = ServerFixture.newPhone();
        type(reg, R.id.et_uname, "新用户");
        type(reg, R.id.et_phone, phone);
        askSms(reg);
        // smsCode takes the phone and a code type: registration uses "0", while reset, unbind and
        // password change use "1".
        type(reg, R.id.et_sms, ServerFixture.smsCode(phone, "0"));
        type(reg, R.id.et_psw, "abc123");
        type(reg, R.id.et_invite_code, inviter.code);
        click(reg, R.id.btn_register);
        expectToast("注册成功");
        assertTrue(reg.isFinishing());
        Object user = ServerFixture.userByPhone(phone);
        assertEquals("新用户", ServerFixture.field(user, "nickName"));
        assertEquals("abc123", ServerFixture.field(user, "password"));
        assertEquals(inviter.guid, ServerFixture.field(user, "inviterGuid"));
    }

    @Test
    public void loginChecksGpsAndPermissionsThenOpensMain() throws Exception {
        TestUser u = ServerFixture.user("登录");
        LoginActivity login = start(LoginActivity.class);
        LocationManager lm = (LocationManager) login.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the login click shows the dialog asking to turn location on rather than
        // logging in.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        type(login, R.id.et_phone, u.phone);
        type(login, R.id.et_psw, u.password);
        click(login, R.id.btn_login);
        assertTrue(screen(login).contains("请打开定位开关，让程序可正常工作。"));
        ArrayList<View> confirm = new ArrayList<>();
        // Buttons are found by their text anywhere in the window; clicking the first 确定 match must
        // open the system location settings.
        login.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(login, R.id.btn_login);
        // With GPS on, the next click requests the permissions; Robolectric records the request
        // and also logs it as the REQUEST_PERMISSIONS intent.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Granting in the shadow application and then calling the result callback by hand plays
        // the user's answer.
        login.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[4]);
        // Login finishes asynchronously, so the test waits for any started activity before
        // checking that it is MainActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, "MainActivity");
        follow(login, MainActivity.class);
        // A successful login stores the server's token and the user's guid in SPUtils and a city
        // from the location, records this device's UUID on the server, and logs the chat client in
        // as the user's userId.
        assertEquals(ServerFixture.field(u, "token"), SPUtils.getInstance().getString("token"));
        assertEquals(u.guid, SPUtils.getInstance().getString("user"));
        assertEquals("深圳市", SPUtils.getInstance().getString("city"));
        assertEquals(MyUtils.getUUID(), ServerFixture.field(u, "uuid"));
        assertEquals(u.userId, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void loginTakesAGpsFixAndTellsOfNoFix() {
        TestUser u = ServerFixture.user("卫星");
        LoginActivity login = start(LoginActivity.class);
        shadowOf((LocationManager) login.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is on and permissions are granted up front, so each login click goes straight to the
        // location step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        type(login, R.id.et_phone, u.phone);
        type(login, R.id.et_psw, u.password);
        try {
            System.setProperty("location.type", "62"); // no fix could be made
            click(login, R.id.btn_login);
            expectToast("获取定位失败！");
            // TypeGpsLocation is a successful fix type, so the second click goes on to log in.
            System.setProperty("location.type", String.valueOf(BDLocation.TypeGpsLocation));
            click(login, R.id.btn_login);
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, "MainActivity");
        } finally {
            // Cleared in finally, so a failed assertion does not leave the location type set for
            // later tests.
            System.clearProperty("location.type");
        }
        follow(login, MainActivity.class);
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        TestUser u = ServerFixture.user("忘记");
        ForgetPswActivity forget = follow(clickOnLogin(R.id.tv_forgot_psw), ForgetPswActivity.class);
        type(forget, R.id.et_phone, u.phone);
        askSms(forget);
        type(forget, R.id.et_sms, ServerFixture.smsCode(u.phone, "1"));
        type(forget, R.id.et_psw, "new888");
        click(forget, R.id.btn_submit);
        expectToast("操作成功！");
        assertTrue(forget.isFinishing());
        // The new password is read back from the server's record, not from the screen.
        assertEquals("new888", ServerFixture.field(u, "password"));
    }

    @Test
    public void removeDeviceBinding() throws Exception {
        TestUser u = ServerFixture.user("解绑");
        LoginActivity login = start(LoginActivity.class);
        // Logging in as another phone first binds the account to that device, which gives the
        // unbind screen a binding to remove.
        loginElsewhere(login, u);
        click(login, R.id.tv_remove_bind);
        RemoveBindActivity unbind = follow(login, RemoveBindActivity.class);
        assertTrue(screen(unbind).contains("解除设备绑定"));
        type(unbind, R.id.et_phone, u.phone);
        type(unbind, R.id.et_psw, u.password);
        askSms(unbind);
        type(unbind, R.id.et_sms, ServerFixture.smsCode(u.phone, "1"));
        click(unbind, R.id.btn_submit);
        expectToast("解绑成功");
        assertTrue(unbind.isFinishing());
        // Unbinding clears both the stored device UUID and the token on the server.
        assertNull(ServerFixture.field(u, "uuid"));
        assertNull(ServerFixture.field(u, "token"));
    }

    @Test
    public void logOutFromSettingsAndWhenTheTokenIsRefused() {
        TestUser u = ServerFixture.user("退出");
        SettingActivity settings = openSettings(u);
        // Logging out clears the token preference to an empty string and logs the chat client out
        // before returning to login.
        click(settings, R.id.stv_out);
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        follow(settings, LoginActivity.class);

        TestUser v = ServerFixture.user("被顶");
        MainActivity main = openMain(v);
        // The login from another phone gives v a new token, so the token this device holds is
        // refused the next time the fifth tab asks the server; the app must then clear it and go
        // back to login.
        loginElsewhere(main, v);
        tap(main, R.id.ll_fifth);
        waitFor(() -> SPUtils.getInstance().getString("token").isEmpty(), "forced logout");
        follow(main, LoginActivity.class);
    }

    @Test
    public void settingsShowVersionAndAbout() {
        SettingActivity settings = openSettings(ServerFixture.user("设置"));
        assertTrue(screen(settings).contains("版本号：1.0"));
        click(settings, R.id.stv_about);
        assertTrue(screen(follow(settings, AboutActivity.class)).contains("关于星乐"));
    }

    @Test
    public void changeLoginPassword() throws Exception {
        TestUser u = ServerFixture.user("改登录");
        // The settings row decides which password changes and the title confirms the screen opened
        // in that mode; the field checked afterwards is password here and tradePassword in the
        // next test.
        changePassword(u, R.id.stv_reset_login_psw, "修改登录密码", "pw7777");
        assertEquals("pw7777", ServerFixture.field(u, "password"));
    }

    @Test
    public void changeTradePassword() throws Exception {
        TestUser u = ServerFixture.user("改交易");
        changePassword(u, R.id.stv_reset_pay_psw, "修改兑换密码", "246810");
        assertEquals("246810", ServerFixture.field(u, "tradePassword"));
    }

    // ---- the rules ----

    @Test
    public void emptyFieldsAreRefusedBeforeSending() {
        // The login screen only supplies the activity argument the calls take.
        Activity a = start(LoginActivity.class);
        AppActionImpl api = AppActionImpl.getInstance();
        List<String> said = new ArrayList<>();
        // Both recorders append to the one list, so said holds, in call order, each refusal
        // message, or "sent" for a call that succeeded.
        BaseHttpCallbackListener<Void> v = recorder(said);
        BaseHttpCallbackListener<LoginData> l = recorder(said);
        String p = "13900000000";
        // Each call leaves exactly one argument empty; the five register calls empty, in turn,
        // nickname, phone, SMS code, password and invite code.
        api.getregister(a, p, "pw", "123456", "SEED01", "", "id", v);
        api.getregister(a, "", "pw", "123456", "SEED01", "昵称", "id", v);
        api.getregister(a, p, "pw", "", "SEED01", "昵称", "id", v);
        api.getregister(a, p, "", "123456", "SEED01", "昵称", "id", v);
        api.getregister(a, p, "pw", "123456", "", "昵称", "id", v);
        api.getSmsValidcode(a, "", "0", v);
        api.login(a, "", "pw", "id", l);
        api.login(a, p, "", "id", l);
        // An empty device id, the last argument, is refused with the message about the phone's
        // identifier rather than a field prompt.
        api.login(a, p, "pw", "", l);
        api.resetPassword(a, "", "pw", "123456", v);
        api.resetPassword(a, p, "", "123456", v);
        api.resetPassword(a, p, "pw", "", v);
        api.unbind(a, "", "pw", "123456", "id", v);
        api.unbind(a, p, "", "123456", "id", v);
        api.unbind(a, p, "pw", "", "id", v);
        api.unbind(a, p, "pw", "123456", "", v);
        String uuid = "无法获取手机识别码，请联系客服";
        // Sixteen calls give sixteen messages and no "sent". The list is compared straight after
        // the calls with no waiting, so each refusal must be reported before its call returns.
        assertEquals(Arrays.asList("请输入昵称", "请输入手机号", "请输入验证码", "请输入密码", "请输入邀请码",
                "请输入手机号", "请输入手机号", "请输入密码", uuid, "请输入手机号", "请输入密码", "请输入验证码",
                "请输入手机号", "请输入密码", "请输入验证码", uuid), said);
    }

    @Test
    public void loginRefusesUnknownUserWrongPasswordAndBoundDevice() {
        TestUser u = ServerFixture.user("拒绝");
        LoginActivity login = start(LoginActivity.class);
        shadowOf((LocationManager) login.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // A fresh phone number is not registered, so it gives the unknown-account refusal.
        assertEquals("账号不存在", tryLogin(login, ServerFixture.newPhone(), "123456"));
        assertEquals("密码错误", tryLogin(login, u.phone, "654321"));
        // Once the account has logged in as another phone, this device is refused as bound
        // elsewhere even with the right password.
        loginElsewhere(login, u);
        assertEquals("该账号已绑定其他设备，请先解除设备绑定", tryLogin(login, u.phone, u.password));
        // None of the three refusals stores a token or opens another screen.
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registerRefusesUsedPhoneWrongCodeAndUnknownInvite() throws Exception {
        TestUser old = ServerFixture.user("老用户");
        RegisterActivity reg = follow(clickOnLogin(R.id.btn_register), RegisterActivity.class);
        type(reg, R.id.et_phone, old.phone);
        // Asking for an SMS for a phone that is already registered is refused with its own toast.
        click(reg, R.id.btn_get_sms);
        expectToast("该手机号已注册");
        String phone = ServerFixture.newPhone();
        type(reg, R.id.et_uname, "错码");
        type(reg, R.id.et_phone, phone);
        askSms(reg);
        String code = ServerFixture.smsCode(phone, "0");
        type(reg, R.id.et_psw, "abc123");
        // An unknown invite code is refused even though the SMS code is right.
        type(reg, R.id.et_invite_code, "NOCODE");
        type(reg, R.id.et_sms, code);
        click(reg, R.id.btn_register);
        expectToast("邀请码不存在");
        type(reg, R.id.et_invite_code, old.code);
        // Picks a six-digit code sure to differ from the real one, so with a valid invite the
        // wrong-code refusal is reached.
        type(reg, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.btn_register);
        expectToast("验证码错误");
        // Neither refusal closes the screen or creates a user for the phone.
        assertFalse(reg.isFinishing());
        assertNull(ServerFixture.userByPhone(phone));
    }

    // ---- helpers ----

    /** The login screen, after a click on one of its links. */
    private static LoginActivity clickOnLogin(int id) {
        LoginActivity login = start(LoginActivity.class);
        click(login, id);
        return login;
    }

    /**
     * Clicks the get-SMS button, then waits until it is disabled and shows a countdown ending in
     * 秒, so the code has been requested before a caller reads it with smsCode.
     */
    private static void askSms(Activity screen) {
        click(screen, R.id.btn_get_sms);
        Button sms = (Button) screen.findViewById(R.id.btn_get_sms);
        waitFor(() -> !sms.isEnabled() && sms.getText().toString().endsWith("秒"), "the SMS countdown");
    }

    /** The account logs in on another phone: bound to it (if unbound) and given a new token. */
    private static void loginElsewhere(Activity a, TestUser u) {
        // A one-element array lets the anonymous callback set a flag the lambda below can read.
        // Only onSuccess is overridden, so the wait ends only on a successful login.
        final boolean[] done = new boolean[1];
        // "another-phone" is the device id sent, which differs from this device's UUID.
        AppActionImpl.getInstance().login(a, u.phone, u.password, "another-phone", new BaseHttpCallbackListener<LoginData>() {
            @Override
            public Void onSuccess(LoginData result) {
                done[0] = true;
                return null;
            }
        });
        waitFor(() -> done[0], "login on another phone");
    }

    private static String tryLogin(LoginActivity login, String phone, String password) {
        // The toast record is reset first, so the wait below ends on this login's refusal and not
        // on an earlier toast.
        ShadowToast.reset();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        waitFor(() -> toast() != null, "the refusal");
        return toast();
    }

    /** Main screen, "me" tab (which caches the profile), its settings icon. */
    private static SettingActivity openSettings(TestUser u) {
        MainActivity main = openMain(u, R.id.ll_fifth);
        // The profile must be cached before the settings icon is used, and this wait makes sure of
        // it.
        waitFor(() -> MyUtils.getUserInfo(main) != null, "the profile");
        return open(main, R.id.toolbar_right_button, SettingActivity.class);
    }

    private static void changePassword(TestUser u, int row, String title, String password) {
        SettingActivity settings = openSettings(u);
        click(settings, row);
        ResetPswActivity reset = follow(settings, ResetPswActivity.class);
        assertTrue(screen(reset).contains(title));
        assertTrue(screen(reset).contains("验证码将发送至" + u.phone));
        // Submitting before a code is asked for is refused at once with the 请获取验证码 toast.
        click(reset, R.id.btn_submit);
        assertEquals("请获取验证码", toast());
        askSms(reset);
        type(reset, R.id.et_code, ServerFixture.smsCode(u.phone, "1"));
        type(reset, R.id.et_new_psw, password);
        click(reset, R.id.btn_submit);
        expectToast("操作成功！");
        assertTrue(reset.isFinishing());
    }

    /**
     * Generic, so one factory serves both the Void and the LoginData listeners; success records
     * "sent" and failure records its message.
     */
    private static <T> BaseHttpCallbackListener<T> recorder(List<String> said) {
        return new BaseHttpCallbackListener<T>() {
            @Override
            public Void onSuccess(T result) {
                said.add("sent");
                return null;
            }

            @Override
            public Void onFailure(int code, String msg) {
                said.add(msg);
                return null;
            }
        };
    }
}
