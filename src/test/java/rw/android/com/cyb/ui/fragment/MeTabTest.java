/*
 * Tests the fifth ("me") tab of the main screen. The first test credits two currency types on the
 * server and checks the shown profile figures, the verification state and the default avatar. It
 * then checks that the advert banner has one page and one indicator for each server advert whose
 * AdvertisingType is "2". The second test checks that FifthFragment is registered on EventBus
 * while the main screen lives and is unregistered once the screen is destroyed.
 */
package rw.android.com.cyb.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.ui.activity.MainActivity;

import static apiserver.ServerFixture.credit;
import static apiserver.ServerFixture.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The "me" tab's overview of the user and its advert banner. */
public class MeTabTest extends AppTestBase {

    @Test
    public void overviewShowsProfileFiguresStateAndBanner() throws Exception {
        TestUser u = user("我的页");
        // Types 2 and 3 get 5 and 7, which show up on the tab as "5+0" and "7".
        credit(u, 2, 5);
        credit(u, 3, 7);
        MainActivity main = openMain(u, R.id.ll_fifth);
        see(main, "我的页|ID:" + u.code + "|VIP0|5+0|勤奋值|7|荣耀值");
        assertTrue(screen(main).contains("实名认证|未认证"));
        settle();
        assertNotNull(((ImageView) shown(main, R.id.iv_portrait)).getDrawable()); // no picture: the default avatar

        ConvenientBanner<?> banner = (ConvenientBanner<?>) main.findViewById(R.id.convenientBanner);
        // Turning starts only after the banner has its pages, so the child views read below are in
        // place.
        waitFor(banner::isTurning, "the banner");
        RecyclerView pages = null;
        LinearLayout dots = null;
        // The banner holds a RecyclerView of pages and a LinearLayout of dots; the loop keeps the
        // last child of each kind it meets.
        for (int i = 0; i < banner.getChildCount(); i++) {
            pages = banner.getChildAt(i) instanceof RecyclerView ? (RecyclerView) banner.getChildAt(i) : pages;
            dots = banner.getChildAt(i) instanceof LinearLayout ? (LinearLayout) banner.getChildAt(i) : dots;
        }
        // Only adverts of type "2" become banner pages, so the expected count is taken from the
        // fixture's list with that filter.
        long banners = ((List<Map<?, ?>>) ServerFixture.ext("adverts")).stream().filter(a -> "2".equals(a.get("AdvertisingType"))).count();
        assertEquals(banners, pages.getAdapter().getItemCount());
        assertEquals(banners, dots.getChildCount()); // one indicator per page, the list having come after the set-up
        RecyclerView shown = pages;
        // A view holder for position 0 exists only once the pages have been laid out.
        waitFor(() -> shown.findViewHolderForAdapterPosition(0) != null, "the first page");
        ImageView first = (ImageView) ((ViewGroup) pages.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        // Pictures load asynchronously, so the test waits until the first page's image has a
        // drawable.
        waitFor(() -> first.getDrawable() != null, "the first advert picture");
    }

    @Test
    public void leavingTheMainScreenTakesTheTabOffTheEventBus() {
        loginAs(user("离开"));
        // The activity is built directly instead of through openMain, so that the controller can
        // drive its lifecycle below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // FifthFragment is a child fragment reached through MainFragment; get() fails the test if
        // there is none.
        FifthFragment me = c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment)
                .map(f -> ((MainFragment) f).findChildFragment(FifthFragment.class)).findFirst().get();
        assertTrue(EventBus.getDefault().isRegistered(me));
        // The activity runs through pause, stop and destroy in lifecycle order; after destroy the
        // fragment must no longer be registered.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(me));
    }
}
