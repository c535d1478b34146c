/*
 * Tests the lucky-draw panel on the second tab against the server fixture. The eight cell titles
 * follow the server's "luckdraw" list rotated by one. A draw disables the button while the panel
 * spins, then stops on the cell whose GUID belongs to the newest draw the server recorded. It
 * credits that prize's AwardAmount to the figure picked by its SType and enables the button again.
 * Other tests cover a click before the prize list has loaded, a drawn prize whose GUID matches no
 * cell, and destroying the screen once the panel has stopped. The helpers cell, draws and figure
 * read the panel's cell views and the server's per-user records.
 */
package rw.android.com.cyb.ui.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import apiserver.ActivitiesFixture;
import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.luckyDraw.LuckyMonkeyPanelView;
import rw.android.com.cyb.luckyDraw.PanelItemView;
import rw.android.com.cyb.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lucky draw on the second tab. */
public class SecondFragmentTest extends AppTestBase {

    private static PanelItemView cell(MainActivity main, int i) {
        // getItemViewArr holds the eight cells in panel order, so i ranges from 0 to 7.
        return (PanelItemView) ((LuckyMonkeyPanelView) main.findViewById(R.id.lmpv_view)).getItemViewArr()[i];
    }

    /** The draws the server holds for the user, newest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> draws(TestUser u) {
        Object l = ServerFixture.ext(u, "prizes");
        // A user who has not drawn yet has no "prizes" entry; returning an empty list makes size()
        // read 0 instead of failing.
        return l == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) l;
    }

    /** The user's figure of a currency type (SType) as the server holds it. */
    private static double figure(TestUser u, int type) throws Exception {
        // The array index is the SType, so SType 1 reads zsNumber and SType 3 reads honorValue.
        String[] names = {"jbNumber", "zsNumber", "qfNumber", "honorValue"};
        return ((Number) ServerFixture.field(u, names[type])).doubleValue();
    }

    @Test
    public void drawStopsOnTheDrawnPrizeAndCreditsItsAward() throws Exception {
        TestUser u = ServerFixture.user("抽奖");
        MainActivity main = openMain(u, R.id.ll_second);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> prizes = (List<Map<String, Object>>) ServerFixture.ext("luckdraw");
        for (int i = 0; i < 8; i++) {   // the list turned right by one: cell 0 shows the eighth prize
            TextView title = cell(main, i).findViewById(R.id.tv_item_title);
            // Worked example: cell 0 shows prize 7, cell 1 shows prize 0, and cell 7 shows prize
            // 6.
            assertEquals(prizes.get((i + 7) % 8).get("LuckdrawName"), title.getText().toString());
        }
        // All four figures are recorded first, because the winning prize's SType is only known
        // after the draw.
        double[] before = new double[4];
        for (int t = 0; t < 4; t++) {
            before[t] = figure(u, t);
        }
        View action = main.findViewById(R.id.btn_action);
        LuckyMonkeyPanelView panel = (LuckyMonkeyPanelView) main.findViewById(R.id.lmpv_view);
        click(main, R.id.btn_action);
        waitFor(panel::isGameRunning, "the panel to spin");
        // While the panel spins, the button is disabled so a second draw cannot start.
        assertFalse(action.isEnabled());
        waitFor(() -> !panel.isGameRunning(), "the panel to stop");

        Map<String, Object> won = null;
        // Draws are kept newest first, so entry 0 is the draw just made; matching it by name
        // against the prize list recovers its GUID, SType and AwardAmount.
        String name = (String) draws(u).get(0).get("LuckdrawName");
        for (Map<String, Object> p : prizes) {
            won = name.equals(p.get("LuckdrawName")) ? p : won;
        }
        for (int i = 0; i < 8; i++) {
            // A cell counts as lit when its overlay is not visible; only the cell whose mId equals
            // the won GUID may be lit, and it must also hold focus.
            boolean lit = cell(main, i).findViewById(R.id.overlay).getVisibility() != View.VISIBLE;
            assertEquals("cell " + i, won.get("LuckdrawGUID").equals(cell(main, i).mId), lit);
            assertEquals("cell " + i, lit, cell(main, i).getFocus());
        }
        see(main, "恭喜您中奖了");
        assertTrue(screen(main).contains(name + "|恭喜您中奖了"));
        assertTrue(action.isEnabled());
        int type = Integer.parseInt((String) won.get("SType"));
        // The delta of 1e-9 allows for rounding in the double sum of the old figure and the award.
        assertEquals(before[type] + Double.parseDouble((String) won.get("AwardAmount")), figure(u, type), 1e-9);
    }

    @Test
    public void drawingBeforeTheListHasLoadedKeepsTheButtonForLater() throws Exception {
        TestUser u = ServerFixture.user("早抽");
        loginAs(u);
        MainActivity[] main = new MainActivity[1];
        // While this block runs, the prize list has not arrived yet, so the click only shows the
        // toast.
        ActivitiesFixture.whileAnswersWait(() -> {
            main[0] = openMain(null, R.id.ll_second);
            click(main[0], R.id.btn_action);
            assertEquals("没有获取到抽奖列表！", toast());
        });
        // The refused click leaves the button enabled, so the user can draw once the list is in.
        assertTrue(main[0].findViewById(R.id.btn_action).isEnabled());
        // The cells receive their mId only when the prize list has loaded.
        waitFor(() -> cell(main[0], 0).mId != null, "the prize list");
        click(main[0], R.id.btn_action);
        // After loading, the same click makes exactly one draw on the server.
        waitFor(() -> draws(u).size() == 1, "the draw");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPrizeNoLongerOnThePanelIsShownAndTheButtonComesBack() throws Exception {
        MainActivity main = openMain(ServerFixture.user("新奖"), R.id.ll_second);
        List<Map<String, Object>> prizes = (List<Map<String, Object>>) ServerFixture.ext("luckdraw");
        // Each GUID gets a one-character prefix, so none of them matches a cell already on the
        // panel.
        for (Map<String, Object> p : prizes) {   // the server's prizes were replaced after the panel loaded
            p.put("LuckdrawGUID", "新" + p.get("LuckdrawGUID"));
        }
        try {
            click(main, R.id.btn_action);
            see(main, "恭喜您中奖了");
            assertTrue(main.findViewById(R.id.btn_action).isEnabled());
        } finally {
            // substring(1) removes exactly the added prefix, which restores the shared fixture for
            // the other tests even if an assertion failed.
            for (Map<String, Object> p : prizes) {
                p.put("LuckdrawGUID", ((String) p.get("LuckdrawGUID")).substring(1));
            }
        }
    }

    @Test
    public void leavingWhileThePanelSettlesShowsNothingLater() throws Exception {
        loginAs(ServerFixture.user("离开"));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(screen.get(), R.id.ll_second);
        LuckyMonkeyPanelView panel = (LuckyMonkeyPanelView) screen.get().findViewById(R.id.lmpv_view);
        click(screen.get(), R.id.btn_action);
        waitFor(panel::isGameRunning, "the panel to spin");
        waitFor(() -> !panel.isGameRunning(), "the panel to stop");
        screen.pause().stop().destroy();
        // Running the main looper three seconds past destroy lets any delayed panel callback fire;
        // the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
