/*
 * Credits one user twice with type 2 and once with type 3, opens the fifth tab, and checks that
 * each record screen shows only its own type, its total and the newest entry first.
 */
package rw.android.com.cyb.ui.activity.farm;

import org.junit.Test;

import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.ui.activity.MainActivity;

import static apiserver.ServerFixture.credit;
import static apiserver.ServerFixture.user;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the "me" tab: the 勤奋值 (type 2) and 荣耀值 (type 3) records. */
public class MeRecordsTest extends AppTestBase {

    @Test
    public void diligenceAndHonourRecordsNewestFirst() throws Exception {
        TestUser u = user("记账");
        credit(u, 2, 5);
        credit(u, 2, 3);
        credit(u, 3, 7);
        MainActivity main = openMain(u, R.id.ll_fifth);

        click(main, R.id.ll_user_qf);
        FarmCurrencyListActivity qf = follow(main, FarmCurrencyListActivity.class);
        String s = see(qf, "|+5");
        // The total is 5 + 3 = 8, and the later credit of 3 must appear above the earlier 5.
        assertTrue(s, s.contains("勤奋值记录") && s.contains("勤奋值总计:8") && s.indexOf("|+3") < s.indexOf("|+5"));
        assertTrue(s, s.contains("test|") && !s.contains("+7"));

        click(main, R.id.ll_user_ry);
        FarmCurrencyListActivity ry = follow(main, FarmCurrencyListActivity.class);
        s = see(ry, "|+7");
        assertTrue(s, s.contains("荣耀值记录") && s.contains("荣耀值总计:7") && s.contains("|+7"));
        // Type 2 amounts must not appear in the type 3 list.
        assertFalse(s, s.contains("+5"));
    }
}
