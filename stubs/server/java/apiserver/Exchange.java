/*
 * Stand-in for the app's server (see ApiServer): the exchange market of exchangeservice on
 * one order book. What is traded is 水晶 (the user's ZsNumber, State.credit type 1), priced in $ per piece;
 * the buyer pays the seller outside the app (CNY = $ total x Profit, to the seller's bank or Alipay data).
 *  - A buy order (purchaseorder; trade password; unit price PRICE_MIN~PRICE_MAX, at most 2 decimals; a whole
 *    positive number) waits in the book: Status 0 挂单中, 1 部分成交, 2 已成交 (nothing left), 3 已撤销.
 *    It can be revoked while 0 or 1 (the unsold rest goes; trades already made go on), not once 2.
 *  - A sale into it (wantta2sell; trade password; not one's own order; at most what is left) takes the
 *    seller's crystals at once (held for the trade) and makes a trade: Status 0 待付款 -> the buyer uploads
 *    the payment proof (uploadpaypic) -> 1 待确认 -> the seller confirms receipt (comfirmreceive) -> 2 已完成,
 *    the crystals go to the buyer. At 1 the seller may report the payment as false (reportcheat, IsCheat 1;
 *    confirming is refused until withdrawn with unreportcheat).
 *  - CountTime: seconds left to pay (PAY_SECONDS from the sale) at 0, to confirm (CONFIRM_SECONDS from the
 *    payment) at 1; shown only, not enforced.
 *  - Market figures: crystals sold yesterday / today, crystals wanted by open orders, the last trade's price
 *    (BASE_PRICE before any) and its change against yesterday's last price, in percent.
 */
package apiserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Exchange implements Area {

    static final BigDecimal PRICE_MIN = new BigDecimal("0.10");
    static final BigDecimal PRICE_MAX = new BigDecimal("10.00");
    static final BigDecimal BASE_PRICE = new BigDecimal("1.00");
    /** Profit: the CNY paid per $ (OrderSellDialog shows total x Profit "CNY"). */
    static final BigDecimal CNY_RATE = new BigDecimal("7");
    static final int PAY_SECONDS = 2 * 3600;
    static final int CONFIRM_SECONDS = 24 * 3600;
    static final String[] ORDER_STATUS = {"挂单中", "部分成交", "已成交", "已撤销"};
    static final String[] TRADE_STATUS = {"待付款", "待确认", "已完成"};

    static final class Order {
        final String guid = UUID.randomUUID().toString();
        String buyer;           // UserGUID
        BigDecimal price;
        int number;
        int surplus;
        int status;
        final long created = System.currentTimeMillis();
        final String createDate = State.now();
    }

    static final class Trade {
        final String guid = UUID.randomUUID().toString();
        Order order;
        String buyer, seller;   // UserGUIDs
        int number;
        int status;
        int cheat;
        String payPic = "";
        long paidAt;
        final long created = System.currentTimeMillis();
        final String createDate = State.now();

        BigDecimal amount() {
            return order.price.multiply(BigDecimal.valueOf(number)).setScale(2, RoundingMode.HALF_UP);
        }
    }

    static final class Book {
        final List<Order> orders = new ArrayList<>();   // oldest first
        final List<Trade> trades = new ArrayList<>();   // oldest first
    }

    static Book book(State s) {
        return (Book) s.ext.computeIfAbsent("exchange", k -> new Book());
    }

    @Override
    public void register(Registry r) {
        r.on("purchaselist", this::purchaseList);
        r.on("purchaseorder", this::purchaseOrder);
        r.on("wantta2sell", this::sell);
        r.on("pursaleorderlist", this::tradeList);
        r.on("pursaleorderdetial", req -> detail(req.state, req.user(), trade(req)));
        r.on("uploadpaypic", this::uploadPayPic);
        r.on("comfirmreceive", this::confirmReceive);
        r.on("reportcheat", req -> report(req, 1));
        r.on("unreportcheat", req -> report(req, 0));
        r.on("purchasesalelist", this::myOrders);
        r.on("revocationpurchase", this::revoke);
    }

    // ---- helpers ----

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A whole positive number, or 0 when the text is not one. */
    static int count(String s) {
        try {
            BigDecimal d = new BigDecimal(s).stripTrailingZeros();
            return d.signum() > 0 && d.scale() <= 0 && d.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0
                    ? d.intValue() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- the book ----

    /** T{UserCode (search: UserID, phone or nickname; "" = all), OrderBy "1" price high->low | "0" low->high, page, size}. */
    private Object purchaseList(Req req) throws Fail {
        State.User me = req.user();
        State s = req.state;
        Book b = book(s);
        String q = req.str("UserCode") == null ? "" : req.str("UserCode").toLowerCase(Locale.ROOT);
        List<Order> open = new ArrayList<>();
        int wanted = 0;
        for (Order o : b.orders) {
            if (o.status < 2 && o.surplus > 0) {
                wanted += o.surplus;
                State.User u = s.byGuid(o.buyer);
                if (q.isEmpty() || u.userId.equals(q) || u.phone.contains(q)
                        || u.nickName.toLowerCase(Locale.ROOT).contains(q)) {
                    open.add(o);
                }
            }
        }
        Comparator<Order> byPrice = Comparator.comparing(o -> o.price);
        open.sort(("0".equals(req.str("OrderBy")) ? byPrice : byPrice.reversed())
                .thenComparingLong(o -> o.created));
        List<Object> rows = new ArrayList<>();
        for (Order o : Profile.page(req, open, 20, Integer.MAX_VALUE)) {
            State.User u = s.byGuid(o.buyer);
            rows.add(Json.obj("PurchaseGUID", o.guid, "NickName", u.nickName, "UserPic", u.pic,
                    "PurchaseUnitPrice", money(o.price), "SurplusQuantityNumber", String.valueOf(o.surplus),
                    "PurchaseMin", PRICE_MIN.doubleValue(), "PurchaseMax", PRICE_MAX.doubleValue()));
        }
        // market figures
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int soldToday = 0, soldYesterday = 0;
        BigDecimal cur = BASE_PRICE, close = BASE_PRICE;
        for (Trade t : b.trades) {
            if (t.created >= today) {
                soldToday += t.number;
            } else {
                close = t.order.price;
                if (t.created >= yesterday) {
                    soldYesterday += t.number;
                }
            }
            cur = t.order.price;
        }
        BigDecimal change = cur.subtract(close).multiply(BigDecimal.valueOf(100)).divide(close, 2, RoundingMode.HALF_UP);
        return Json.obj("ParamSetYesNumber", String.valueOf(soldYesterday),
                "ParamSetTodayNumber", String.valueOf(soldToday),
                "ParamSetBuyNumber", String.valueOf(wanted),
                "ParamSetBuyZd", change.toPlainString(),
                "ParamSetCurPrice", money(cur),
                "ZsNumberMax", String.valueOf((long) Math.floor(me.zsNumber)),
                "LevelName", "VIP" + me.level,
                "Profit", CNY_RATE.toPlainString(),
                "PurchaseMin", PRICE_MIN.doubleValue(),
                "PurchaseMax", PRICE_MAX.doubleValue(),
                "purchaseList", rows);
    }

    /** T{PurchaseUnitPrice, PurchaseNumber, OrderPassword}: a new buy order. */
    private Object purchaseOrder(Req req) throws Fail {
        State.User me = req.user();
        req.state.checkTradePassword(me, req.str("OrderPassword"));
        BigDecimal price;
        try {
            price = new BigDecimal(req.need("PurchaseUnitPrice", "请输入正确的数量和价格"));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的数量和价格");
        }
        int number = count(req.str("PurchaseNumber"));
        if (number == 0) {
            throw new Fail("请输入正确的数量和价格");
        }
        if (price.compareTo(PRICE_MIN) < 0 || price.compareTo(PRICE_MAX) > 0) {
            throw new Fail("单价须在" + money(PRICE_MIN) + "~" + money(PRICE_MAX) + "之间");
        }
        if (price.stripTrailingZeros().scale() > 2) {
            throw new Fail("单价最多保留两位小数");
        }
        Order o = new Order();
        o.buyer = me.guid;
        o.price = price.setScale(2, RoundingMode.UNNECESSARY);
        o.number = number;
        o.surplus = number;
        book(req.state).orders.add(o);
        ApiServer.log("[exchange] " + me.phone + " wants " + number + " at $" + money(price) + " (" + o.guid + ")");
        return null;
    }

    private static Order order(Req req) throws Fail {
        String guid = req.need("PurchaseGUID", "参数错误");
        for (Order o : book(req.state).orders) {
            if (o.guid.equals(guid)) {
                return o;
            }
        }
        throw new Fail("求购单不存在");
    }

    /** T{page, size} -> List<OrderFifthData>: my buy orders, newest first. */
    private Object myOrders(Req req) throws Fail {
        State.User me = req.user();
        List<Object> rows = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (Order o : book(req.state).orders) {
            if (o.buyer.equals(me.guid)) {
                mine.add(o);
            }
        }
        Collections.reverse(mine);
        for (Order o : Profile.page(req, mine, 20, Integer.MAX_VALUE)) {
            rows.add(Json.obj("PurchaseGUID", o.guid, "UserGUID", me.guid, "NickName", me.nickName,
                    "PurchaseNumber", String.valueOf(o.number), "PurchaseUnitPrice", money(o.price),
                    "UserPic", me.pic, "Status", o.status, "StatusName", ORDER_STATUS[o.status],
                    "CreateDate", o.createDate, "SaleType", "买入"));
        }
        return rows;
    }

    /** T{PurchaseGUID}: revokes my order while nothing or part of it is sold. */
    private Object revoke(Req req) throws Fail {
        State.User me = req.user();
        Order o = order(req);
        if (!o.buyer.equals(me.guid)) {
            throw new Fail("只能撤销自己的求购单");
        }
        if (o.status == 2) {
            throw new Fail("订单已成交，不能撤销");
        }
        if (o.status == 3) {
            throw new Fail("订单已撤销");
        }
        o.status = 3;
        return null;
    }

    /** T{PurchaseGUID, PurchaseNumber, OrderPassword}: sells my crystals into a buy order; a new trade. */
    private Object sell(Req req) throws Fail {
        State.User me = req.user();
        Order o = order(req);
        if (o.status >= 2) {
            throw new Fail("该求购单已结束");
        }
        if (o.buyer.equals(me.guid)) {
            throw new Fail("不能向自己卖出");
        }
        req.state.checkTradePassword(me, req.str("OrderPassword"));
        int number = count(req.str("PurchaseNumber"));
        if (number == 0) {
            throw new Fail("请输入数量");
        }
        if (number > o.surplus) {
            throw new Fail("超出求购剩余数量" + o.surplus + "个");
        }
        if (me.zsNumber < number) {
            throw new Fail("可交易水晶不足");
        }
        req.state.credit(me, 1, -number, "交易卖出");
        o.surplus -= number;
        o.status = o.surplus == 0 ? 2 : 1;
        Trade t = new Trade();
        t.order = o;
        t.buyer = o.buyer;
        t.seller = me.guid;
        t.number = number;
        book(req.state).trades.add(t);
        ApiServer.log("[exchange] " + me.phone + " sold " + number + " into " + o.guid + " (trade " + t.guid + ")");
        return null;
    }

    // ---- trades ----

    /** T{sType "0" current | "1" completed, page, size} -> List<OrderThirdData>: my trades, newest first. */
    private Object tradeList(Req req) throws Fail {
        State.User me = req.user();
        boolean done = "1".equals(req.str("sType"));
        List<Trade> mine = new ArrayList<>();
        for (Trade t : book(req.state).trades) {
            if ((t.buyer.equals(me.guid) || t.seller.equals(me.guid)) && (t.status == 2) == done) {
                mine.add(t);
            }
        }
        Collections.reverse(mine);
        List<Object> rows = new ArrayList<>();
        for (Trade t : Profile.page(req, mine, 20, Integer.MAX_VALUE)) {
            State.User buyer = req.state.byGuid(t.buyer), seller = req.state.byGuid(t.seller);
            boolean bought = t.buyer.equals(me.guid);
            rows.add(Json.obj("PurchaseSaleOrderGUID", t.guid, "TradeNumber", String.valueOf(t.number),
                    "TradeAmt", money(t.amount()), "UnitPrice", money(t.order.price),
                    "BuyUserName", buyer.nickName, "BuyUserPic", buyer.pic,
                    "SellUserName", seller.nickName, "SellUserPic", seller.pic,
                    "OrderType", bought ? 0 : 1, "OrderTypeName", bought ? "买入" : "卖出",
                    "Status", t.status, "StatusName", statusName(t), "CreateDate", t.createDate));
        }
        return rows;
    }

    static String statusName(Trade t) {
        return t.cheat == 1 ? "已举报虚假" : TRADE_STATUS[t.status];
    }

    /** The trade of PurchaseSaleOrderGUID, which must be the user's (as buyer or seller). */
    private static Trade trade(Req req) throws Fail {
        State.User me = req.user();
        String guid = req.need("PurchaseSaleOrderGUID", "参数错误");
        for (Trade t : book(req.state).trades) {
            if (t.guid.equals(guid) && (t.buyer.equals(me.guid) || t.seller.equals(me.guid))) {
                return t;
            }
        }
        throw new Fail("订单不存在");
    }

    /** OrderDetailsData of a trade as the user sees it (OrderType 0: I am the buyer). */
    static Map<String, Object> detail(State s, State.User me, Trade t) {
        State.User buyer = s.byGuid(t.buyer), seller = s.byGuid(t.seller);
        boolean bought = t.buyer.equals(me.guid);
        long left = t.status == 0 ? t.created / 1000 + PAY_SECONDS
                : t.status == 1 ? t.paidAt / 1000 + CONFIRM_SECONDS : 0;
        int countTime = (int) Math.max(0, left - System.currentTimeMillis() / 1000);
        return Json.obj("TradeAmt", money(t.amount()), "TradeNumber", String.valueOf(t.number),
                "UnitPrice", money(t.order.price),
                "BuyUserName", buyer.nickName, "BuyUserPic", buyer.pic, "BuyUserCode", buyer.phone,
                "SellUserName", seller.userName.isEmpty() ? seller.nickName : seller.userName,
                "SellUserPic", seller.pic, "SellUserCode", seller.phone,
                "BankNo", seller.bankNo, "BankCard", seller.bankCard, "Alipay", seller.alipay,
                "CountTime", countTime, "PayPic", t.payPic,
                "OrderType", bought ? 0 : 1, "OrderTypeName", bought ? "买入" : "卖出",
                "Status", t.status, "StatusName", statusName(t), "CreateDate", t.createDate,
                "IsCheat", t.cheat, "PurchaseSaleOrderGUID", t.guid,
                "CNYTradeAmt", money(t.amount().multiply(CNY_RATE)));
    }

    /** T{PurchaseSaleOrderGUID, PayPic b64}: the buyer's payment proof; the trade awaits confirmation. */
    private Object uploadPayPic(Req req) throws Fail {
        State.User me = req.user();
        Trade t = trade(req);
        if (!t.buyer.equals(me.guid)) {
            throw new Fail("只有买方可以上传打款凭证");
        }
        if (t.status != 0) {
            throw new Fail("打款凭证已上传");
        }
        t.payPic = req.state.storePicture(req.need("PayPic", "请上传截图"));
        t.status = 1;
        t.paidAt = System.currentTimeMillis();
        return null;
    }

    /** T{PurchaseSaleOrderGUID}: the seller confirms the money came; the crystals go to the buyer. */
    private Object confirmReceive(Req req) throws Fail {
        State.User me = req.user();
        Trade t = trade(req);
        if (!t.seller.equals(me.guid)) {
            throw new Fail("只有卖方可以确认收款");
        }
        if (t.status == 0) {
            throw new Fail("买方尚未上传打款凭证");
        }
        if (t.status == 2) {
            throw new Fail("订单已完成");
        }
        if (t.cheat == 1) {
            throw new Fail("该订单已举报虚假，请先撤销举报");
        }
        req.state.credit(req.state.byGuid(t.buyer), 1, t.number, "交易买入");
        t.status = 2;
        ApiServer.log("[exchange] trade " + t.guid + " completed: " + t.number + " to the buyer");
        return null;
    }

    /** T{PurchaseSaleOrderGUID}: the seller reports the payment as false (cheat 1) or withdraws it (0). */
    private Object report(Req req, int cheat) throws Fail {
        State.User me = req.user();
        Trade t = trade(req);
        if (!t.seller.equals(me.guid)) {
            throw new Fail("只有卖方可以举报");
        }
        if (t.status != 1) {
            throw new Fail("当前订单状态不能举报");
        }
        if (t.cheat == cheat) {
            throw new Fail(cheat == 1 ? "该订单已举报" : "该订单未被举报");
        }
        t.cheat = cheat;
        return null;
    }
}
