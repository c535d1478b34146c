/*
 * Stand-in for the app's server (see ApiServer): the "me" tab's endpoints beyond the account
 * ones of Accounts: the start-up and banner adverts, my team, real-name verification with its 2-yuan Alipay order (the
 * Alipay stand-in never pays, so a user stays at RzState 1 until a payment is confirmed, which nothing here
 * does), feedback questions, and the currency records (getcoinslogs) that State.credit/State.log write.
 * Adverts and question types are the server's own settings, made once per server on first use.
 */
package apiserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Profile implements Area {

    static final String[] QUESTION_TYPES = {"账号问题", "实名认证", "兑换交易", "农场", "其他"};
    static final int MAX_QUESTION_PICS = 3;

    @Override
    public void register(Registry r) {
        r.on("getadvertisinglist", this::adverts);
        r.on("getteamlist", this::teamList);
        r.on("realnameauthentication", this::realName);
        r.on("return_url", this::returnUrl);
        r.on("alipaytradewappay", this::alipayOrder);
        r.on("getquestion", req -> questionTypes(req.state));
        r.on("addquestion", this::addQuestion);
        r.on("getquestionlist", this::questionList);
        r.on("getcoinslogs", this::coinsLogs);
    }

    // ---- helpers ----

    /** The list an area keeps under key in an ext map, made empty on first use. */
    @SuppressWarnings("unchecked")
    static <T> List<T> list(Map<String, Object> ext, String key) {
        return (List<T>) ext.computeIfAbsent(key, k -> new ArrayList<T>());
    }

    /** One page (1-based) of rows; the whole list when the request sends no page. */
    static <T> List<T> page(Req req, List<T> rows) {
        return req.str("page") == null ? rows : page(req, rows, 20, 1000);
    }

    /** One page (1-based) of rows, of "size" rows: def when absent or below 1, at most max. */
    static <T> List<T> page(Req req, List<T> rows, int def, int max) {
        int page = Math.max(1, req.num("page", 1));
        int size = req.num("size", def);
        size = size < 1 ? def : Math.min(size, max);
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A plain picture (a disc on a background) stored like an upload; answers its URL. */
    static String picture(State s, Color back, Color disc, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(back);
        g.fillRect(0, 0, w, h);
        g.setColor(disc);
        int d = Math.min(w, h) * 2 / 3;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String name = (s.nextFileId++) + ".png";
        s.files.put(name, out.toByteArray());
        return State.HOST_URL + "/files/" + name;
    }

    // ---- banner ----

    /** T{AdvertisingType} -> List<BaseData>; type "1" is the start-up advert (one), "2" the "me" tab's banner (two). */
    private Object adverts(Req req) throws Fail {
        req.user();
        List<Map<String, Object>> all = list(req.state.ext, "adverts");
        if (all.isEmpty()) {
            all.add(Json.obj("AdvertisingUrl", picture(req.state, new Color(0x3F51B5), Color.WHITE, 720, 1280),
                    "AdvertisingType", "1", "JbNumber", "0"));
            all.add(Json.obj("AdvertisingUrl", picture(req.state, new Color(0xFFBA34), Color.WHITE, 750, 300),
                    "AdvertisingType", "2", "JbNumber", "0"));
            all.add(Json.obj("AdvertisingUrl", picture(req.state, new Color(0x01C471), Color.WHITE, 750, 300),
                    "AdvertisingType", "2", "JbNumber", "0"));
        }
        String type = req.need("AdvertisingType", "参数错误");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : all) {
            if (type.equals(a.get("AdvertisingType"))) {
                out.add(a);
            }
        }
        return out;
    }

    // ---- my team ----

    static List<State.User> direct(State s, State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User x : s.users.values()) {
            if (u.guid.equals(x.inviterGuid)) {
                out.add(x);
            }
        }
        return out;
    }

    /** Everyone below the user (invited by the user, by those, ...). */
    static List<State.User> team(State s, State.User u) {
        List<State.User> out = direct(s, u);
        for (int i = 0; i < out.size(); i++) {
            out.addAll(direct(s, out.get(i)));
        }
        return out;
    }

    static int qf(List<State.User> users) {
        int sum = 0;
        for (State.User x : users) {
            sum += x.qfNumber;
        }
        return sum;
    }

    /**
     * T{page, size, RzState} -> TeamListData: TeamTotal = whole team, OneTotal = direct invites, LmQfNumber =
     * the whole team's 勤奋值, BlQfNmber = the direct invites' 勤奋值; directPushList = the direct invites
     * of the tab asked (all when absent), newest first, paged; TeamQfNumber = the invitee's own 勤奋值 plus
     * the invitee's team's. The tabs send their own codes: "1" 已认证 (user RzState 2), "2" 认证中 (RzState 1),
     * "0" 未认证 (RzState 0).
     */
    private Object teamList(Req req) throws Fail {
        State s = req.state;
        State.User u = req.user();
        List<State.User> direct = direct(s, u);
        Collections.reverse(direct);
        int tab = req.num("RzState", -1);
        int rz = tab == 1 ? 2 : tab == 2 ? 1 : tab;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.User d : direct) {
            if (rz < 0 || d.rzState == rz) {
                rows.add(Json.obj("UserGUID", d.guid, "UserPic", d.pic, "Usercode", d.phone, "NickName", d.nickName,
                        "QfNumber", String.valueOf(d.qfNumber), "Sex", d.sex, "RegistDate", d.registDate,
                        "LevelName", "VIP" + d.level, "TeamQfNumber", String.valueOf(d.qfNumber + qf(team(s, d)))));
            }
        }
        List<State.User> team = team(s, u);
        return Json.obj("TeamTotal", String.valueOf(team.size()), "BlQfNmber", String.valueOf(qf(direct)),
                "LmQfNumber", String.valueOf(qf(team)), "OneTotal", String.valueOf(direct.size()),
                "directPushList", page(req, rows));
    }

    // ---- real-name verification ----

    private static String orderNo(State s, String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%04d", s.random.nextInt(10000));
    }

    /**
     * T{UserName, CardID, BankNo, BankCard, Alipay} -> RealAccountData{Body}: stores the details (RzState 0 -> 1,
     * awaiting the 2-yuan payment) and answers the Alipay certify URL carrying the certify order's biz_no.
     */
    private Object realName(Req req) throws Fail {
        State.User u = req.user();
        if (u.rzState == 2) {
            throw new Fail("您已完成实名认证");
        }
        if (u.rzState == 1) {
            throw new Fail("实名信息已提交，请支付认证费用");
        }
        String name = req.need("UserName", "请输入真实姓名");
        String card = req.need("CardID", "请输入身份证号").toUpperCase(Locale.ROOT);
        String alipay = req.need("Alipay", "请输入支付宝");
        if (!card.matches("\\d{17}[\\dX]")) {
            throw new Fail("身份证号格式错误");
        }
        for (State.User x : req.state.users.values()) {
            if (x != u && x.rzState != 0 && card.equals(x.cardId)) {
                throw new Fail("该身份证号已被其他账号使用");
            }
        }
        u.userName = name;
        u.cardId = card;
        u.bankNo = req.str("BankNo") == null ? "" : req.str("BankNo");
        u.bankCard = req.str("BankCard") == null ? "" : req.str("BankCard");
        u.alipay = alipay;
        u.rzState = 1;
        String bizNo = orderNo(req.state, "ZM");
        u.ext.put("certifyNo", bizNo);
        return Json.obj("Body", State.HOST_URL + "/certify?biz_no=" + bizNo);
    }

    /** T{outer_order_no}: Alipay's return from the certify page; the biz_no must be the user's certify order. */
    private Object returnUrl(Req req) throws Fail {
        State.User u = req.user();
        String bizNo = req.need("outer_order_no", "参数错误");
        if (!bizNo.equals(u.ext.get("certifyNo"))) {
            throw new Fail("认证订单不存在");
        }
        u.ext.put("certified", Boolean.TRUE);
        return null;
    }

    /**
     * T{SType "0"} -> AlipayPayData{AlipayTradeWapPay}: the 2-yuan order string for PayTask.payV2 (one unpaid
     * order per user, made again only when none waits). Only a confirmed payment would set RzState 2.
     */
    private Object alipayOrder(Req req) throws Fail {
        State.User u = req.user();
        if (!"0".equals(req.str("SType"))) {
            throw new Fail("参数错误");
        }
        if (u.rzState == 0) {
            throw new Fail("请先提交实名信息");
        }
        if (u.rzState == 2) {
            throw new Fail("您已完成实名认证");
        }
        String no = (String) u.ext.get("rzOrder");
        if (no == null) {
            no = orderNo(req.state, "RZ");
            u.ext.put("rzOrder", no);
        }
        String biz = Json.str(Json.obj("out_trade_no", no, "total_amount", "2.00", "subject", "实名认证费用",
                "product_code", "QUICK_WAP_WAY"));
        return Json.obj("AlipayTradeWapPay", "method=alipay.trade.wap.pay&charset=utf-8&version=1.0"
                + "&notify_url=" + State.HOST_URL + "/api/customerservice/notify_url&biz_content=" + biz);
    }

    // ---- feedback ----

    static List<Map<String, Object>> questionTypes(State s) {
        List<Map<String, Object>> types = list(s.ext, "questionTypes");
        if (types.isEmpty()) {
            for (String name : QUESTION_TYPES) {
                types.add(Json.obj("QuestionTypeGUID", UUID.randomUUID().toString(), "QuestionTypeName", name));
            }
        }
        return types;
    }

    /** T{QuestionTypeGUID, QuestionDetial, QuestionPic [b64...] (or one string, or none)}: stores the question. */
    private Object addQuestion(Req req) throws Fail {
        State s = req.state;
        State.User u = req.user();
        String type = req.need("QuestionTypeGUID", "请选择问题类型");
        boolean known = false;
        for (Map<String, Object> t : questionTypes(s)) {
            known |= type.equals(t.get("QuestionTypeGUID"));
        }
        if (!known) {
            throw new Fail("问题类型不存在");
        }
        String text = req.need("QuestionDetial", "请输入问题描述");
        List<String> pics = req.list("QuestionPic");
        if (pics.size() > MAX_QUESTION_PICS) {
            throw new Fail("最多上传" + MAX_QUESTION_PICS + "张图片");
        }
        StringBuilder urls = new StringBuilder();
        for (String p : pics) {
            String url = s.storePicture(p);
            if (!url.isEmpty()) {
                urls.append(urls.length() == 0 ? "" : ",").append(url);
            }
        }
        list(s.ext, "questions").add(Json.obj("CstQuestionGUID", UUID.randomUUID().toString(),
                "QuestionTypeGUID", type, "UserGUID", u.guid, "Status", 0, "QuestionDetial", text,
                "ReQuestionDetial", "", "QuestionPic", urls.toString(), "CreateDate", State.now()));
        return null;
    }

    /** T (page/size optional) -> List<FeedbackListData>: the user's questions, newest first. */
    private Object questionList(Req req) throws Fail {
        State.User u = req.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Profile.<Map<String, Object>>list(req.state.ext, "questions")) {
            if (u.guid.equals(q.get("UserGUID"))) {
                Map<String, Object> row = Json.obj("UserPic", u.pic, "UserName", u.nickName, "UserCode", u.phone,
                        "CardID", u.cardId);
                row.putAll(q);
                out.add(0, row);
            }
        }
        return page(req, out);
    }

    // ---- currency records ----

    /**
     * T{sType 0 coins | 1 diamonds | 2 勤奋值 | 3 荣耀值, page, size} -> FarmCurrencyListData: Number = the user's
     * figure now, RecordList = its changes (State.log), newest first, paged.
     */
    private Object coinsLogs(Req req) throws Fail {
        State.User u = req.user();
        int type = req.num("sType", -1);
        if (type < 0 || type > 3) {
            throw new Fail("参数错误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Log l : u.logs) {
            if (l.type == type) {
                rows.add(0, Json.obj("UserGUID", u.guid, "CzDate", l.date,
                        "CurrencyCzNumber", (l.amount > 0 ? "+" : "") + Accounts.plain(l.amount),
                        "SourceUser", l.sourceUser, "SourceType", l.remark));
            }
        }
        return Json.obj("Number", Accounts.plain(req.state.balance(u, type)), "RecordList", page(req, rows));
    }
}
