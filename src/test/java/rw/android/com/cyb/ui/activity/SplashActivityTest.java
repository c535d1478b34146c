/*
 * Checks where SplashActivity sends the user after its delay, based on the stored "welcome" flag
 * and login token. A fresh install goes to WelcomeActivity, a seen welcome without a token goes to
 * LoginActivity, and a logged-in user goes to MainActivity with five visible tabs.
 * splashAfterTwoSeconds runs the delayed work on the main looper and requires the splash to have
 * finished, and follow then checks which activity it started. The last test destroys the splash
 * before the delay and expects no activity to start.
 */
package rw.android.com.cyb.ui.activity;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: SplashActivity routes to the welcome pages, the login or the main screen. */
public class SplashActivityTest extends AppTestBase {

    private SplashActivity splashAfterTwoSeconds() {
        SplashActivity splash = start(SplashActivity.class);
        // 2100 ms is a little past the two seconds the tests rely on, so the delayed routing has
        // run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void freshInstallShowsWelcome() {
        follow(splashAfterTwoSeconds(), WelcomeActivity.class);
    }

    @Test
    public void welcomeSeenWithoutTokenGoesToLogin() {
        SPUtils.getInstance().put("welcome", true);
        follow(splashAfterTwoSeconds(), LoginActivity.class);
    }

    @Test
    public void tokenGoesToMainWithItsTabs() {
        loginAs(apiserver.ServerFixture.user("路由"));
        MainActivity main = follow(splashAfterTwoSeconds(), MainActivity.class);
        assertEquals(5, countTabs(main));
    }

    @Test
    public void backingOutWithinTwoSecondsOpensNothing() {
        // setup() carries the activity through create, start and resume, so the delayed routing is
        // already scheduled before the back press.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        c.get().onBackPressed();
        // The activity is torn down before the looper is advanced, so any delayed start would fire
        // after destroy; the test requires that none does.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    /**
     * Counts only tab views that exist and are shown, so a tab that is hidden or missing from the
     * layout does not count; the result is between 0 and 5.
     */
    private static int countTabs(MainActivity main) {
        int n = 0;
        for (int id : new int[]{R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth, R.id.ll_fifth}) {
            if (main.findViewById(id) != null && main.findViewById(id).isShown()) {
                n++;
            }
        }
        return n;
    }
}
