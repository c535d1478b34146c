/*
 * Checks the daily sign-in screen: signing in pays 5 coins and leaves a record that the history
 * calendar finds again, a second sign-in the same day is refused, and a coin challenge joined one
 * day is settled by the next morning's sign-in. The tests read the coin balance and the per-user
 * signs and challenges maps from ServerFixture, and move the server's clock with
 * ActivitiesFixture, putting it back in a finally block.
 */
package rw.android.com.cyb.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.othershe.calendarview.utils.CalendarUtil;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

import apiserver.ActivitiesFixture;
import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The daily sign-in and its calendar, and the sign-in challenge. */
public class CalendarSignActivityTest extends AppTestBase {

    /** Logs the user in and opens the sign-in screen through the second tab's iv_qd. */
    private static CalendarSignActivity sign(TestUser u) {
        return open(openMain(u, R.id.ll_second), R.id.iv_qd, CalendarSignActivity.class);
    }

    /** Taps a day of the month the calendar shows, if it can be chosen. */
    private static boolean choose(View v, int day) {
        // Walks the views depth first and stops at the first leaf that has a click listener and
        // whose text is the day number.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (choose(((ViewGroup) v).getChildAt(i), day)) {
                    return true;
                }
            }
        } else if (v.hasOnClickListeners() && String.valueOf(day).equals(((TextView) v).getText().toString())) {
            v.performClick();
            settle();
            return true;
        }
        return false;
    }

    private static double coins(TestUser u) throws Exception {
        // Reads the coin balance straight from the server's record as a Double.
        return (Double) ServerFixture.field(u, "jbNumber");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> held(TestUser u, String key) {
        // A user with nothing recorded under key gives an empty map instead of null, so callers
        // can use containsKey or isEmpty directly.
        Object m = ServerFixture.ext(u, key);
        return m == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) m;
    }

    @Test
    public void signInShowsTodaysRecordWhichTheCalendarFindsAgain() throws Exception {
        TestUser u = ServerFixture.user("签到");
        MainActivity main = openMain(u, R.id.ll_second);
        CalendarSignActivity sign = open(main, R.id.iv_qd, CalendarSignActivity.class);
        int[] today = CalendarUtil.getCurrentDate();
        assertTrue(screen(sign).contains(today[0] + "年" + today[1] + "月|"));
        see(sign, "当天未签到");
        double coins = coins(u);
        click(sign, R.id.iv_qd);
        // The record after a plain sign-in: no challenge stake, 5 coins, and today's date.
        String record = "0金币挑战|+5金币|已签到|" + LocalDate.now();
        see(sign, record);
        assertEquals(coins + 5, coins(u), 0);
        // The sign-in is stored under today's date as a string key.
        assertTrue(held(u, "signs").containsKey(LocalDate.now().toString()));

        sign.onBackPressed();
        CalendarSignActivity history = open(main, R.id.tv_qd_history, CalendarSignActivity.class);
        see(history, record);
        // Going back a month and choosing the 1st shows a day with no sign-in; coming forward
        // again and choosing today must show the same record.
        click(history, R.id.iv_last);
        assertTrue(choose(history.findViewById(R.id.calendar_view), 1));
        see(history, "当天未签到");
        click(history, R.id.iv_next);
        assertTrue(choose(history.findViewById(R.id.calendar_view), today[2]));
        assertTrue(screen(history).contains(today[0] + "年" + today[1] + "月|"));
        see(history, record);
    }

    @Test
    public void signingTwiceInADayIsRefused() throws Exception {
        TestUser u = ServerFixture.user("再签");
        CalendarSignActivity sign = sign(u);
        double coins = coins(u);
        click(sign, R.id.iv_qd);
        see(sign, "+5金币|已签到");
        click(sign, R.id.iv_qd);
        expectToast("今天已经签到过了，明天再来吧");
        // The refused second sign-in pays nothing, so the balance is still up by only 5.
        assertEquals(coins + 5, coins(u), 0);
    }

    @Test
    public void challengeJoinedTodayIsWonBySigningInTomorrowMorning() throws Exception {
        TestUser u = ServerFixture.user("挑战");
        // Credits the user before joining, so the 10-coin stake can be paid.
        ServerFixture.credit(u, 0, 100);
        CalendarSignActivity sign = sign(u);
        see(sign, "当天未签到");
        double coins = coins(u);
        LocalDate today = LocalDate.now();
        try {
            ActivitiesFixture.clock(today.minusDays(1).atTime(21, 0));   // joined on the server's yesterday
            click(sign, R.id.iv_tz);
            type(sign, R.id.et_text, "10");
            click(sign, R.id.btn_submit);
            see(sign, "挑战成功|明天6:40-7:40am记得来签到哦!");
            // The stake is taken at once, 10 coins fewer, and the challenge is stored under
            // today's date rather than the server's joining day.
            assertEquals(coins - 10, coins(u), 0);
            assertEquals(10, held(u, "challenges").get(today.toString()));

            click(sign, R.id.btn_submit);
            // 7:00 falls inside the 6:40-7:40 window the screen named.
            ActivitiesFixture.clock(today.atTime(7, 0));
            click(sign, R.id.iv_qd);
            see(sign, "10金币挑战|+16金币|挑战成功|" + today + " 07:00:00");
            // The sign-in pays 16 coins, so the balance goes coins - 10 + 16 = coins + 6.
            assertEquals(coins + 6, coins(u), 0);
        } finally {
            ActivitiesFixture.clock(null);
        }
    }

    @Test
    public void challengeIgnoresAnEmptyAmountAndFailsWithoutTheCoins() throws Exception {
        TestUser u = ServerFixture.user("空挑");
        CalendarSignActivity sign = sign(u);
        click(sign, R.id.iv_tz);
        // An empty amount is ignored: the dialog stays open and nothing is sent.
        click(sign, R.id.btn_submit);
        assertTrue(screen(sign).contains("确定挑战"));
        // One coin more than the balance forces the not-enough-coins refusal; the dialog then
        // closes and no challenge is stored.
        type(sign, R.id.et_text, String.valueOf((int) coins(u) + 1));
        click(sign, R.id.btn_submit);
        expectToast("金币不足");
        assertFalse(screen(sign).contains("确定挑战"));
        assertTrue(held(u, "challenges").isEmpty());
    }
}
