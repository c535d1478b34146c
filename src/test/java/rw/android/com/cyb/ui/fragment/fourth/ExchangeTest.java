/*
 * Exercises the exchange market on the fourth tab and the order-details screen it opens. Two or
 * three users take turns on the same device: one posts a buy order, another sells into it, then
 * the buyer uploads payment proof and the seller confirms receipt or reports a false record. Every
 * click goes through tap, which performs the click and then calls quiet. quiet idles until the
 * OkHttp dispatcher has no queued calls and no running calls to the app's server, so the
 * assertions read settled screens and the fixture's "exchange" book. The field main holds the
 * screen last opened by open, and popup, tab, fourth and details all act on it. The helpers seen,
 * has, book and last read back what the screen shows and what the server stored.
 */
package rw.android.com.cyb.ui.fragment.fourth;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.Dispatcher;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.MyApplication;
import rw.android.com.cyb.R;
import rw.android.com.cyb.ui.activity.MainActivity;
import rw.android.com.cyb.ui.activity.OrderDetailsActivity;
import rw.android.com.cyb.ui.fragment.FourthFragment;

import static apiserver.ServerFixture.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange market: the fourth tab of the main screen and the order details it opens. */
public class ExchangeTest extends AppTestBase {

    /**
     * This is set by open; the helpers that use it need open to have run first.
     */
    private MainActivity main;

    @Test
    public void browseSearchAndSort() throws Exception {
        open(ServerFixture.user("浏览甲"));
        buy("1.20", "5", "123456");
        open(ServerFixture.user("浏览乙"));
        buy("2.40", "3", "123456");
        open(ServerFixture.user("浏览者"));
        View p = search("浏览");
        // Search results list the higher price first ($2.40 before $1.20), and iv_sort reverses
        // the order.
        assertEquals("浏览乙|向TA卖出|单价|$2.40|数量|3", seen(row(p, 0)));
        assertEquals("浏览甲|向TA卖出|单价|$1.20|数量|5", seen(row(p, 1)));
        click(p, R.id.iv_sort);
        assertEquals("浏览甲|向TA卖出|单价|$1.20|数量|5", seen(row(p, 0)));
        assertEquals("浏览乙|向TA卖出|单价|$2.40|数量|3", seen(row(p, 1)));
    }

    @Test
    public void marketInfo() throws Exception {
        TestUser a = ServerFixture.user("行情买"), b = ServerFixture.user("行情卖");
        ServerFixture.credit(b, 1, 10);
        open(a);
        buy("1.50", "10", "123456");
        open(b);
        // Each array holds yesterday, today, wanted, price and change, in that order.
        String[] before = info();
        sell(a, "4", "123456");
        String[] after = info();
        // Selling 4 adds 4 to today's volume and takes 4 from the quantity wanted.
        assertEquals(Integer.parseInt(before[1]) + 4, Integer.parseInt(after[1]));
        assertEquals(Integer.parseInt(before[2]) - 4, Integer.parseInt(after[2]));
        assertEquals("$1.50", after[3]);
        assertEquals("+50.0%", after[4]);
    }

    @Test
    public void placeBuyOrder() throws Exception {
        TestUser a = ServerFixture.user("挂单买");
        open(a);
        click(tab("买入"), R.id.iv_buy);
        BasePopupView d = popup();
        // The price hint shows the allowed range before anything is typed.
        assertEquals("0.1~10.0", ((TextView) d.findViewById(R.id.et_1)).getHint().toString());
        ((TextView) d.findViewById(R.id.et_1)).setText("1.50");
        ((TextView) d.findViewById(R.id.et_2)).setText("10");
        // The total is worked out as the user types: 1.50 × 10 = 15.00.
        assertEquals("15.00", text(d, R.id.tv_text_price));
        click(d, R.id.btn_submit);
        // Submitting opens the password popup, which repeats the same total.
        assertEquals("15.00", text(popup(), R.id.tv_price));
        password("123456");
        // After the right password, no popup is left over the screen.
        assertEquals(null, popup());
        Object o = last("orders");
        assertEquals(a.guid, field(o, "buyer"));
        assertEquals("1.50", field(o, "price").toString());
        // A new order's surplus starts at its full quantity of 10.
        assertEquals(10, field(o, "surplus"));
        assertEquals("挂单买|向TA卖出|单价|$1.50|数量|10", seen(row(search(a.nickName), 0)));
    }

    @Test
    public void sellIntoBuyOrder() throws Exception {
        TestUser a = ServerFixture.user("成交买"), b = ServerFixture.user("成交卖");
        ServerFixture.credit(b, 1, 20);
        open(a);
        buy("1.50", "10", "123456");
        open(b);
        View p = search(a.nickName);
        tap(row(p, 0));
        BasePopupView d = popup();
        // Here the CNY figure is seven times the dollar total (15.00 gives 105.00), as 6.00 gives
        // 42.00 in the order details below.
        assertEquals("向TA(ID:成交买)卖出|水晶可交易量20个(VIP0)|单价($)|1.50|数量|10|合计($)|15.00|到账|105.00CNY|确定卖出", seen(d));
        ((TextView) d.findViewById(R.id.et_2)).setText("4");
        click(d, R.id.btn_submit);
        password("123456");
        // b held 20 crystals and sold 4, leaving 16.
        assertEquals(16.0, field(b, "zsNumber"));
        Object o = last("orders"), t = last("trades");
        // The order's surplus drops from 10 to 6, and its status becomes 1.
        assertEquals(6, field(o, "surplus"));
        assertEquals(1, field(o, "status"));
        assertEquals(b.guid, field(t, "seller"));
        assertEquals(4, field(t, "number"));
        assertEquals("成交买|向TA卖出|单价|$1.50|数量|6", seen(row(p, 0)));
    }

    @Test
    public void sellTabIsAnUnfinishedStub() {
        open(ServerFixture.user("卖出页"));
        View p = tab("卖出");
        // This tab lists nothing, and neither of its buttons opens a popup.
        assertEquals("暂无数据", seen(p.findViewById(R.id.rlv_content)));
        click(p, R.id.iv_buy);
        click(p, R.id.iv_sort);
        assertEquals(null, popup());
    }

    @Test
    public void currentAndCompletedOrders() throws Exception {
        TestUser a = ServerFixture.user("订单买"), b = ServerFixture.user("订单卖");
        trade(a, b);
        // trade leaves b's screen open, so the row first shows b's side: counterparty 订单买, 卖出, 4
        // at $1.50 for 6.00.
        has(seen(row(tab("当前订单"), 0)), "订单买|卖出|待付款", "$1.50", "|4|", "6.00");
        open(a);
        has(seen(row(tab("当前订单"), 0)), "订单卖|买入|待付款", "$1.50", "|4|", "6.00");
        assertEquals("暂无数据", seen(tab("已完成订单").findViewById(R.id.rlv_content)));
        // The details screen is opened with the trade's guid as PurchaseSaleOrderGUID.
        assertEquals(field(last("trades"), "guid"), details().getIntent().getStringExtra("PurchaseSaleOrderGUID"));
    }

    @Test
    public void buyerUploadsPaymentProof() throws Exception {
        TestUser a = ServerFixture.user("凭证买"), b = ServerFixture.user("凭证卖");
        trade(a, b);
        open(a);
        OrderDetailsActivity d = details();
        has(seen(d), "凭证卖|单价|$1.50|数量|4|", "售方信息|售方电话|" + b.phone, "账户名|凭证卖", "订单状态|待付款|交易金额(CNY)|42.00", "上传打款凭证");
        click(d, R.id.btn_submit);
        // Submitting before a picture is chosen is refused with a toast, and nothing is sent.
        assertEquals("请上传截图", toast());
        pay(d);
        Object t = last("trades");
        assertEquals(1, field(t, "status"));
        // The uploaded proof is stored as a path under /files/.
        assertTrue(field(t, "payPic").toString().contains("/files/"));
        has(seen(d), "订单状态|待确认");
        assertFalse(seen(d).contains("上传打款凭证"));
    }

    @Test
    public void sellerConfirmsReceipt() throws Exception {
        TestUser a = ServerFixture.user("收款买"), b = ServerFixture.user("收款卖");
        paidTrade(a, b);
        OrderDetailsActivity d = details();
        has(seen(d), "虚假记录|收款买", "买方信息", "订单状态|待确认", "购买人电话|" + a.phone, "打款凭证|等待确认");
        click(d, R.id.btn_submit);
        // Confirming sets the trade's status to 2, credits the buyer the 4 crystals and leaves the
        // seller at 16.
        assertEquals(2, field(last("trades"), "status"));
        assertEquals(4.0, field(a, "zsNumber"));
        assertEquals(16.0, field(b, "zsNumber"));
        has(seen(d), "订单状态|已完成");
        assertFalse(seen(d), seen(d).contains("等待确认") || seen(d).contains("虚假记录"));
        View done = tab("已完成订单");
        ((TwinklingRefreshLayout) done.findViewById(R.id.trl_refresh)).startRefresh();
        quiet();
        has(seen(row(done, 0)), "收款买|卖出|已完成");
    }

    @Test
    public void sellerReportsAndWithdrawsCheat() throws Exception {
        TestUser a = ServerFixture.user("举报买"), b = ServerFixture.user("举报卖");
        paidTrade(a, b);
        OrderDetailsActivity d = details();
        click(d, R.id.toolbar_subtitle);
        // The toolbar subtitle toggles the trade's cheat flag between 1 and 0.
        assertEquals(1, field(last("trades"), "cheat"));
        has(seen(d), "撤销虚假", "订单状态|已举报虚假");
        assertFalse(seen(d).contains("等待确认"));
        click(d, R.id.toolbar_subtitle);
        assertEquals(0, field(last("trades"), "cheat"));
        has(seen(d), "虚假记录", "订单状态|待确认", "等待确认");
    }

    @Test
    public void myBuyOrdersAndRevoking() throws Exception {
        TestUser a = ServerFixture.user("撤单买"), b = ServerFixture.user("撤单卖");
        ServerFixture.credit(b, 1, 3);
        open(a);
        buy("1.10", "5", "123456");
        Object waitingOrder = last("orders");
        buy("1.20", "3", "123456");
        open(b);
        sell(a, "3", "123456");
        open(a);
        View p = tab("买卖记录");
        // The matched 1.20 order is listed above the waiting 1.10 order.
        View sold = row(p, 0), waiting = row(p, 1);
        has(seen(sold), "撤单买|买入|单价|$1.20|数量|3|状态|已成交");
        has(seen(waiting), "撤单买|买入|单价|$1.10|数量|5|状态|挂单中");
        swipeLeft(sold);
        // A matched row does not slide open, so its scrollX stays 0; a waiting row slides to show
        // rl_del.
        assertEquals(0, sold.getScrollX());
        swipeLeft(waiting);
        assertTrue(waiting.getScrollX() > 0);
        click(waiting, R.id.rl_del);
        // Revoking sets the order's status to 3, and the row leaves the list.
        assertEquals(3, field(waitingOrder, "status"));
        assertEquals(1, itemCount(p));
        has(seen(row(p, 0)), "$1.20");
    }

    @Test
    public void aRefreshThatFailsEndsItsSpinner() {
        open(ServerFixture.user("断网"));
        for (String title : new String[]{"买卖记录", "买入"}) {
            View p = tab(title);
            // The refresh starts while the network is down, so its requests fail.
            offline(((TwinklingRefreshLayout) p.findViewById(R.id.trl_refresh))::startRefresh);
            // The spinner text has to disappear once the request fails, instead of staying on
            // screen.
            waitFor(() -> !seen(p).contains("正在刷新..."), "the spinner of " + title + " to end");
        }
    }

    @Test
    public void buyRulesTradePasswordAndPriceLimits() throws Exception {
        open(ServerFixture.user("规则买"));
        // The order count is taken first so the test can show that none of the refused attempts
        // adds an order.
        int orders = book("orders").size();
        // An empty quantity is refused by the popup itself.
        buy("1.50", "", "123456");
        assertEquals("请输入正确的数量和价格", toast());
        buy("1.50", "10", "654321");
        assertEquals("交易密码错误", toast());
        // 10.01 and 0.09 each lie just outside 0.10–10.00.
        buy("10.01", "10", "123456");
        assertEquals("单价须在0.10~10.00之间", toast());
        buy("0.09", "10", "123456");
        assertEquals("单价须在0.10~10.00之间", toast());
        assertEquals(orders, book("orders").size());
    }

    @Test
    public void sellRulesTradePasswordAndAmounts() throws Exception {
        TestUser a = ServerFixture.user("规则求"), b = ServerFixture.user("规则卖");
        ServerFixture.credit(b, 1, 5);
        open(a);
        buy("2.00", "8", "123456");
        open(b);
        sell(a, "5", "654321");
        assertEquals("交易密码错误", toast());
        // b holds 5, so 6 is too many.
        sell(a, "6", "123456");
        assertEquals("可交易水晶不足", toast());
        // 9 is more than both the 5 held and the 8 wanted; the message about the remaining
        // quantity is the one shown.
        sell(a, "9", "123456");
        assertEquals("超出求购剩余数量8个", toast());
        assertEquals(5.0, field(b, "zsNumber"));
        assertEquals(8, field(last("orders"), "surplus"));
    }

    @Test
    public void revokingAMatchedOrderIsRefused() throws Exception {
        TestUser a = ServerFixture.user("撤销买"), b = ServerFixture.user("撤销卖");
        ServerFixture.credit(b, 1, 3);
        open(a);
        buy("1.30", "3", "123456");
        // This row comes from a's earlier screen; after loginAs(a), the test uses it without
        // reopening, and the server refuses the revoke.
        View row = row(tab("买卖记录"), 0);
        open(b);
        sell(a, "3", "123456");
        loginAs(a);
        swipeLeft(row);
        click(row, R.id.rl_del);
        assertEquals("订单已成交，不能撤销", toast());
        // The order keeps status 2 (matched), and the list still has its one row.
        assertEquals(2, field(last("orders"), "status"));
        assertEquals(1, ((RecyclerView) row.getParent()).getAdapter().getItemCount());
    }

    // ---- the user's steps ----

    /** Logs in as u and opens the fourth tab of a fresh main screen. */
    private void open(TestUser u) {
        main = openMain(u, R.id.ll_fourth);
        // Waits for the tab's first loads before any step reads the screen.
        quiet();
    }

    /** Taps the tab with this title; its page's view. */
    private View tab(String title) {
        ViewPager pager = fourth().findViewById(R.id.vp_view);
        // Finds the tab by its title text in the tab strip and taps it.
        tap(find(fourth().findViewById(R.id.stl_view), TextView.class, title));
        // The page's view comes from the adapter's fragment at the pager's current item.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private View search(String text) {
        View p = tab("买入");
        ((TextView) p.findViewById(R.id.et_text)).setText(text);
        click(p, R.id.iv_search_icon);
        return p;
    }

    private void buy(String price, String number, String password) {
        click(tab("买入"), R.id.iv_buy);
        BasePopupView d = popup();
        ((TextView) d.findViewById(R.id.et_1)).setText(price);
        ((TextView) d.findViewById(R.id.et_2)).setText(number);
        click(d, R.id.btn_submit);
        // If the buy popup is still on top after submit, the popup refused the input itself, so it
        // is dismissed instead of asking for a password.
        if (popup() == d) {
            d.dismiss();
        } else {
            password(password);
        }
    }

    private void sell(TestUser buyer, String number, String password) {
        tap(row(search(buyer.nickName), 0));
        BasePopupView d = popup();
        ((TextView) d.findViewById(R.id.et_2)).setText(number);
        click(d, R.id.btn_submit);
        password(password);
    }

    /** Enters the trade password in the password popup. */
    private void password(String password) {
        tradePassword(popup(), password);
        quiet();
    }

    /** Figures of the market popup (toolbar left icon): yesterday, today, wanted, price, change. */
    private String[] info() {
        click(fourth(), R.id.toobar_left_back);
        BasePopupView d = popup();
        // tv_text_1 holds "yesterday/today", split at the slash.
        String[] days = text(d, R.id.tv_text_1).split("/");
        String[] out = {days[0], days[1], text(d, R.id.tv_text_2), text(d, R.id.tv_text_3), text(d, R.id.tv_text_4)};
        d.dismiss();
        return out;
    }

    /** a buys 10 at $1.50; b, holding 20 crystals, sells 4 of them into that order (b's screen stays open). */
    private void trade(TestUser a, TestUser b) throws Exception {
        ServerFixture.credit(b, 1, 20);
        open(a);
        buy("1.50", "10", "123456");
        open(b);
        sell(a, "4", "123456");
    }

    /** The trade of trade(a, b), paid by a; b's screen is open again. */
    private void paidTrade(TestUser a, TestUser b) throws Exception {
        trade(a, b);
        open(a);
        pay(details());
        open(b);
    }

    /** Opens the first current order's details. */
    private OrderDetailsActivity details() {
        tap(row(tab("当前订单"), 0));
        OrderDetailsActivity d = follow(main, OrderDetailsActivity.class);
        quiet();
        return d;
    }

    /** Picks a picture in the gallery as the payment proof and uploads it. */
    private void pay(OrderDetailsActivity d) throws Exception {
        pictures(1);
        click(d, R.id.iv_updata_img);
        pick(d, 0);
        waitFor(() -> d.findViewById(R.id.iv_pay_pic).isShown(), "the proof");
        click(d, R.id.btn_submit);
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    private static void tap(View v) {
        v.performClick();
        // Every tap waits for the server traffic it starts.
        quiet();
    }

    /** Runs r with the network down (the app's server unreachable) until its requests have failed. */
    private static void offline(Runnable r) {
        String port = System.getProperty("http.proxyPort");
        // Pooled connections are dropped first, so the next requests have to connect anew through
        // the unreachable proxy port.
        MyApplication.getInstance().getMyOkHttp().getOkHttpClient().connectionPool().evictAll();
        System.setProperty("http.proxyPort", "1");
        try {
            r.run();
            quiet();
        } finally {
            // The original port is restored even if r throws.
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Idles until no request to the app's server is under way and its answers (and what they start) are handled. */
    private static void quiet() {
        Dispatcher calls = MyApplication.getInstance().getMyOkHttp().getOkHttpClient().dispatcher();
        BooleanSupplier none = () -> calls.queuedCallsCount() == 0
                && calls.runningCalls().stream().noneMatch(c -> c.request().url().host().startsWith("www.api-"));
        // Idling the main looper can start new requests, so the loop repeats until none remain
        // after the idle.
        do {
            waitFor(none, "the server's answers");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (!none.getAsBoolean());
    }

    // ---- what the user sees, what the server holds ----

    /** The exchange tab's view. */
    private View fourth() {
        // The exchange tab is a child fragment of one of the activity's top-level fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof FourthFragment) {
                    return c.getView();
                }
            }
        }
        // Reached only when no child fragment is a FourthFragment.
        throw new AssertionError("no exchange tab");
    }

    private static void has(String shown, String... parts) {
        for (String part : parts) {
            assertTrue(shown, shown.contains(part));
        }
    }

    /** The top popup over the main screen, or null. */
    private BasePopupView popup() {
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // A shown popup is added as the last child of the content view; any other top child means
        // that no popup is open.
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof BasePopupView ? (BasePopupView) top : null;
    }

    /** The shown texts of the activity or view, trimmed, the blank ones left out, joined by "|". */
    private static String seen(Object in) {
        return texts(in).stream().map(String::trim).filter(t -> !t.isEmpty()).collect(Collectors.joining("|"));
    }

    private static List<?> book(String list) throws Exception {
        // The fixture's "exchange" record holds the lists "orders" and "trades".
        return (List<?>) field(ServerFixture.ext("exchange"), list);
    }

    private static Object last(String list) throws Exception {
        List<?> l = book(list);
        // The last element is the one added most recently; an empty list throws.
        return l.get(l.size() - 1);
    }
}
