/*
 * Tests the farm opened from the main screen's third tab against the server fixture's per-user
 * farm state. The tests cover viewing, the store, planting, harvesting, stealing, the friends'
 * feed, the growth path, bulletins, exchange and currency records. Dialogs are XPopup views
 * stacked under the activity's content view, and popup(a, n) waits for the n-th one. Setting the
 * grow-seconds system property to "0" makes crops ripe at once; it is cleared after every test.
 * Balances, lands and seeds are read back from the fixture with field(), so each on-screen change
 * is matched against the stored numbers.
 */
package rw.android.com.cyb.ui.activity.farm;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.ui.activity.MainActivity;

import static apiserver.ServerFixture.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The farm and its records, opened from the main screen's third tab. */
public class FarmHomeActivityTest extends AppTestBase {

    /**
     * System property read by the fixture as the crop growth time in seconds; "0" lets a test
     * harvest right after planting.
     */
    private static final String GROW = "apiserver.farm.growSeconds";

    /**
     * The main screen opened by openFarm, kept so currencyRecords can switch to its fifth tab
     * later.
     */
    private MainActivity mMain;

    @After
    public void clearGrowth() {
        // Clears the property so one test's instant growth does not carry into the next test.
        System.clearProperty(GROW);
    }

    @Test
    public void viewMyFarm() throws Exception {
        TestUser u = ServerFixture.user("农夫甲");
        // A new farm starts with 0 coins, 10 diamonds and six empty lands.
        String s = see(openFarm(u), "农夫甲|金币:0|钻石:10|1号地|空地|2号地", "6号地|空地|好友动态|暂无动态");
        assertTrue(s, s.contains("公告|新") && !s.contains("可领取"));
        assertEquals(6, lands(u).size());
        assertEquals(10.0, field(u, "zsNumber"));
    }

    @Test
    public void buySeedsInTheStore() throws Exception {
        TestUser u = ServerFixture.user("买种子");
        FarmHomeActivity farm = openFarm(u);
        click(farm, R.id.tv_store);
        see(farm, "商店|钻石:10|关闭|胡萝卜|收益 |12|  勤奋值 |1|钻石|1|白萝卜|收益 |25|  勤奋值 |2|钻石|2");
        View carrot = row(farm, R.id.rlv_store, 0);
        // The click is delayed until the icon has loaded.
        waitFor(() -> ((ImageView) carrot.findViewById(R.id.iv_item_img)).getDrawable() != null, "carrot icon");
        carrot.performClick();
        View pay = popup(farm, 1);
        ((SeekBar) pay.findViewById(R.id.sb_bar)).setProgress(3);
        assertEquals("所需钻石:3.0个", text(pay, R.id.tv_all_price));
        pay.findViewById(R.id.btn_submit).performClick();
        expectToast("购买成功");
        // 10 − 3 = 7 diamonds left, shown both on the farm and in the store.
        see(farm, "钻石:7|1号地", "商店|钻石:7|关闭");
        assertEquals(7.0, field(u, "zsNumber"));
        // 5 seeds held: the 2 starting carrots plus the 3 just bought.
        assertEquals(5, seedsHeld(u));
    }

    /** Buying nothing, beyond MaxBuyNum (the seek bar stops there) or beyond the balance. */
    @Test
    public void buyingIsBoundedByMaxBuyNumAndBalance() throws Exception {
        TestUser u = ServerFixture.user("买太多");
        FarmHomeActivity farm = openFarm(u);
        click(farm, R.id.tv_store);
        tapRow(farm, R.id.rlv_store, 0);
        View pay = popup(farm, 1);
        pay.findViewById(R.id.btn_submit).performClick();
        expectToast("请选择购买的数量");
        ((SeekBar) pay.findViewById(R.id.sb_bar)).setProgress(25);
        assertEquals("20|所需钻石:20.0个", text(pay, R.id.tv_num) + "|" + text(pay, R.id.tv_all_price));
        pay.findViewById(R.id.btn_submit).performClick();
        expectToast("钻石不足");
        assertTrue(pay.isShown());
        assertEquals(10.0, field(u, "zsNumber"));
        // Balance and seeds are unchanged: 10 diamonds and the 2 starting carrots.
        assertEquals(2, seedsHeld(u));
    }

    /** Planting from the warehouse onto a tapped land; a growing land only shows its countdown. */
    @Test
    public void plantFromTheWarehouseAndGrowingLandIsNotHarvested() throws Exception {
        TestUser u = ServerFixture.user("种地");
        FarmHomeActivity farm = openFarm(u);
        tapRow(farm, R.id.rlv_land, 2);
        View warehouse = popup(farm, 1);
        assertEquals("仓库|胡萝卜|x2", see(warehouse, "x2"));
        View seed = row(warehouse, R.id.rlv_content, 0);
        Rect seen = new Rect();
        // The visible rectangle is as wide as the view, so the seed tile is not clipped by the
        // popup.
        assertTrue(seed.getGlobalVisibleRect(seen) && seen.width() == seed.getWidth()); // the whole seed tile shows
        // Luminance above 0.5 means a light text color.
        assertTrue(Color.luminance(((TextView) seed.findViewById(R.id.tv_text)).getCurrentTextColor()) > 0.5f); // light on the dark popup
        tapRow(warehouse, R.id.rlv_content, 0);
        expectToast("种植成功");
        see(farm, "2号地|空地|胡萝卜|成长中|4号地");
        // Land index 2 now holds a carrot, and one of the two starting seeds has been used.
        assertEquals("胡萝卜", field(field(lands(u).get(2), "seed"), "name"));
        assertEquals(1, seedsHeld(u));

        tapRow(farm, R.id.rlv_land, 2);
        String date = see(popup(farm, 1), "后成熟");
        // The countdown must read exactly 10:00 or any time under ten minutes, so the crop was
        // planted just now.
        assertTrue(date, date.matches("胡萝卜\\|00小时(10分00|0\\d分\\d\\d)秒后成熟"));
        assertNotNull(field(lands(u).get(2), "seed"));
        // Tapping a growing land does not harvest it: the seed stays and coins remain 0.
        assertEquals(0.0, field(u, "jbNumber"));
    }

    @Test
    public void harvestARipeLand() throws Exception {
        System.setProperty(GROW, "0");
        TestUser u = ServerFixture.user("收获");
        FarmHomeActivity farm = openFarm(u);
        plantFirstSeed(farm, 0);
        see(farm, "胡萝卜|可收获|2号地");
        tapRow(farm, R.id.rlv_land, 0);
        expectToast("收获成功");
        // Harvesting a carrot gives its 12 coins and 1 diligence point, and empties the land.
        see(farm, "金币:12|钻石:10|1号地|空地");
        assertEquals(12.0, field(u, "jbNumber"));
        assertEquals(1, field(u, "qfNumber"));
        assertNull(field(lands(u).get(0), "seed"));
    }

    /** Visiting a friend's farm and stealing from a ripe crop, once. */
    @Test
    public void stealFromAFriendsRipeCropOnce() throws Exception {
        System.setProperty(GROW, "0");
        TestUser owner = ServerFixture.user("农夫乙");
        TestUser thief = ServerFixture.user("小偷");
        ServerFixture.friends(owner, thief);
        plantFirstSeed(openFarm(owner), 0);

        FarmHomeActivity farm = openFarm(thief);
        click(farm, R.id.tv_friend);
        View friends = popup(farm, 1);
        see(friends, "农夫乙|农场星级:0|可偷");
        tapRow(friends, R.id.rlv_content, 0);
        FriendFarmActivity friendFarm = follow(farm, FriendFarmActivity.class);
        see(friendFarm, "农夫乙的农场|农夫乙|点击成熟的作物可以偷取金币|胡萝卜|可偷取|2号地|空地");
        tapRow(friendFarm, R.id.rlv_land, 0);
        // A ripe carrot yields 12, and one steal takes 1 coin, leaving 11 on the owner's land.
        expectToast("偷取成功，获得1金币");
        see(friendFarm, "胡萝卜|已成熟");
        assertEquals(1.0, field(thief, "jbNumber"));
        assertEquals(11, field(lands(owner).get(0), "left"));

        // A second steal on the same land is refused, and the thief's coins stay at 1.
        tapRow(friendFarm, R.id.rlv_land, 0);
        expectToast("这块地已经不能再偷了");
        assertEquals(1.0, field(thief, "jbNumber"));
    }

    @Test
    public void friendsActivityFeed() throws Exception {
        TestUser friend = ServerFixture.user("邻居");
        TestUser me = ServerFixture.user("看动态");
        ServerFixture.friends(friend, me);
        plantFirstSeed(openFarm(friend), 1);
        String s = see(openFarm(me), "好友动态|邻居  ");
        // The friend's entry must carry a full date-time stamp after the name.
        assertTrue(s, s.matches(".*\\|好友动态\\|邻居  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|.*"));
    }

    @Test
    public void growthPathClaimsAMedal() throws Exception {
        TestUser u = ServerFixture.user("成长");
        FarmHomeActivity farm = openFarm(u);
        plantFirstSeed(farm, 0);
        // Planting the first seed completes the first growth goal, so the farm shows a claimable
        // reward.
        see(farm, "成长之路|可领取");
        click(farm, R.id.tv_czzl);
        View path = popup(farm, 1);
        see(path, "成长之路|种下第一颗种子|进度:1/1|奖励:2|领取|收获3次作物|进度:0/3|奖励:20|未完成");
        tapRow(path, R.id.rlv_content, 0);
        see(path, "种下第一颗种子|进度:1/1|奖励:2|已领取");
        // Claiming gives 2 diamonds (10 + 2 = 12) and raises the farmer star to 1.
        assertEquals(12.0, field(u, "zsNumber"));
        assertEquals(1, field(u, "farmerStar"));
        path.findViewById(R.id.iv_del).performClick();
        // Closing the popup reloads the farm, so the claim marker goes and the new balance shows.
        waitFor(() -> !screen(farm).contains("可领取") && screen(farm).contains("钻石:12"), "the farm reloaded");
    }

    @Test
    public void bulletinsAndTheirDetails() throws Exception {
        TestUser u = ServerFixture.user("读公告");
        FarmHomeActivity farm = openFarm(u);
        click(farm, R.id.tv_msg);
        View list = popup(farm, 1);
        assertEquals("系统消息|欢迎来到农场|偷菜规则|钻石兑换金币", see(list, "钻石兑换金币"));
        for (int i = 0; i < 3; i++) {
            // Each bulletin starts with its unread tag, which must hide once its detail has been
            // opened.
            assertTrue(row(list, R.id.rlv_content, i).findViewById(R.id.iv_tag).isShown());
            tapRow(list, R.id.rlv_content, i);
            // The detail opens as a second popup above the list.
            View detail = popup(farm, 2);
            assertFalse(row(list, R.id.rlv_content, i).findViewById(R.id.iv_tag).isShown());
            if (i == 0) {
                assertEquals("欢迎来到农场|新开的农场有6块土地，并赠送10钻石和2颗胡萝卜种子。\n\n在商店用钻石购买种子，种下后等待成熟即可收获金币和勤奋值。",
                        see(detail, "勤奋值").trim());
            }
            see(detail, "|");
            detail.findViewById(R.id.iv_del).performClick();
        }
        @SuppressWarnings("unchecked")
        Set<String> read = (Set<String>) field(farmOf(u), "readBulletins");
        // Opening all three bulletins records all three as read in the fixture.
        assertEquals(3, read.size());
        list.findViewById(R.id.iv_del).performClick();
        // Once every bulletin is read and the list is closed, the farm drops its "new" marker.
        waitFor(() -> !screen(farm).contains("新"), "the tag gone");
    }

    @Test
    public void exchangeDiamondsForCoins() throws Exception {
        TestUser u = ServerFixture.user("兑换");
        FarmHomeActivity farm = openFarm(u);
        click(farm, R.id.tv_conversion);
        View dialog = popup(farm, 1);
        ((EditText) dialog.findViewById(R.id.et_text)).setText("3");
        dialog.findViewById(R.id.btn_submit).performClick();
        expectToast("兑换成功");
        see(farm, "金币:30|钻石:7");
        assertEquals(30.0, field(u, "jbNumber"));
        assertEquals(7.0, field(u, "zsNumber"));
    }

    /** The records the farm wrote, from the farm's figures and from the "me" tab. */
    @Test
    public void currencyRecords() throws Exception {
        TestUser u = ServerFixture.user("记录");
        FarmHomeActivity farm = openFarm(u);
        click(farm, R.id.tv_zs);
        String s = see(follow(farm, FarmCurrencyListActivity.class), "农场新手礼包");
        // The starting 10 diamonds appear as the only diamond record, a +10 entry with a date.
        assertTrue(s, s.matches(".*钻石记录\\|钻石总计:10\\|农场新手礼包\\|\\d{4}-[^|]*\\|\\+10"));
        // Adds a +5 record through the fixture, which the diligence record list on the "me" tab
        // must then show.
        ServerFixture.credit(u, 2, 5);
        click(mMain, R.id.ll_fifth);
        click(mMain, R.id.ll_user_qf);
        s = see(follow(mMain, FarmCurrencyListActivity.class), "test");
        assertTrue(s, s.matches(".*勤奋值记录\\|勤奋值总计:5\\|test\\|\\d{4}-[^|]*\\|\\+5"));
    }

    // ---- helpers ----

    /** Logs in and opens the farm from the main screen's third tab. */
    private FarmHomeActivity openFarm(TestUser u) {
        // Stores the main screen in mMain for later tab switches.
        mMain = openMain(u, R.id.ll_third);
        return follow(mMain, FarmHomeActivity.class);
    }

    /** Taps the land, then the warehouse's first seed. */
    private static void plantFirstSeed(FarmHomeActivity farm, int land) {
        tapRow(farm, R.id.rlv_land, land);
        // Popup 1 is the warehouse that tapping an empty land opens.
        tapRow(popup(farm, 1), R.id.rlv_content, 0);
        expectToast("种植成功");
    }

    /** The n-th popup shown over the activity's content (1 = the lowest), once it shows. */
    private static View popup(Activity a, int n) {
        // Child 0 of the content view is the activity's own layout, so the n-th popup is child n;
        // the wait needs more than n children.
        ViewGroup content = a.findViewById(android.R.id.content);
        waitFor(() -> content.getChildCount() > n, "popup " + n);
        View popup = content.getChildAt(n);
        assertTrue("no popup", popup instanceof BasePopupView);
        return popup;
    }

    private static Object farmOf(TestUser u) {
        return ServerFixture.ext(u, "farm");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> lands(TestUser u) throws Exception {
        return (List<Object>) field(farmOf(u), "lands");
    }

    @SuppressWarnings("unchecked")
    private static int seedsHeld(TestUser u) throws Exception {
        int n = 0;
        // Adds the counts of all seed kinds held in the farm's seed map.
        for (Integer c : ((Map<String, Integer>) field(farmOf(u), "seeds")).values()) {
            n += c;
        }
        return n;
    }
}
