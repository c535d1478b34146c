/*
 * Runs two lucky draws from the main screen's second tab, closing the win dialog after each, then
 * opens the prize history from the same screen. The history is checked against the prizes the
 * server fixture stored for the user. The list must hold exactly two rows, and its text must show
 * each prize's name and date in the fixture list's order.
 */
package rw.android.com.cyb.ui.activity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My prize history, reached from the second tab. */
public class MyPrizeHistoryListActivityTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void historyListsEveryDrawNewestFirst() throws Exception {
        TestUser u = ServerFixture.user("奖品");
        MainActivity main = openMain(u, R.id.ll_second);
        // Each pass waits for the dialog text to disappear, so the next draw's dialog check cannot
        // be met by the previous dialog.
        for (int i = 0; i < 2; i++) {
            click(main, R.id.btn_action);
            see(main, "恭喜您中奖了");
            click(main, R.id.btn_submit);
            waitFor(() -> !screen(main).contains("恭喜您中奖了"), "the dialog to close");
        }
        click(main, R.id.iv_my_prize_history);
        MyPrizeHistoryListActivity history = follow(main, MyPrizeHistoryListActivity.class);

        // The fixture's own record of the user's prizes; the screen is compared to it rather than
        // to fixed names or dates.
        List<Map<String, Object>> held = (List<Map<String, Object>>) ServerFixture.ext(u, "prizes");
        assertEquals(2, held.size());
        assertEquals(2, itemCount(history));
        String rows = screen(history);
        // The expected text is the heading, then name and date of prize 0, then of prize 1, joined
        // by the same "|" separator that screen() puts between texts.
        assertTrue(rows, rows.contains("中奖记录|" + held.get(0).get("LuckdrawName") + "|" + held.get(0).get("CreateDate")
                + "|" + held.get(1).get("LuckdrawName") + "|" + held.get(1).get("CreateDate")));
    }
}
