package rw.android.com.cyb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.utils.MD5Util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in as HTTP proxy, screens started as the app starts them, and
 * waits that idle the main looper while network and IM answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        ServerFixture.server();
    }

    /** Logs the app in as the user (the one before logged out), as LoginActivity does after a login (SP, cache, IM). */
    protected static void loginAs(TestUser u) {
        SPUtils.getInstance().put("welcome", true);
        SPUtils.getInstance().put("user", u.guid);
        SPUtils.getInstance().put("token", u.token);
        UserCacheManager.save(u.userId, u.nickName, "");
        EMClient.getInstance().logout(true); // switching users, as MyUtils.outLogin does
        final boolean[] done = new boolean[1];
        EMClient.getInstance().login(u.userId, MD5Util.encrypt("IM_PASSWORD_PLACEHOLDER"), new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError("IM login " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitFor(() -> done[0], "IM login");
    }

    /** Creates, starts and resumes the activity with the intent, then lets its first answers arrive. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + " to start", next != null
                && expected.getName().equals(next.getComponent().getClassName()));
        return start(expected, next);
    }

    /** Idles the main looper for about half a second of real time (network, IM and picture answers). */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper, and advances its clock, until the condition holds (10 s of real time at most). */
    protected static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees in the activity's window, one string. */
    protected static String screen(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return String.join("|", out);
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
