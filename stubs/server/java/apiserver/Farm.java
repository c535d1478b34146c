/*
 * Stand-in for the app's server (see ApiServer): the farm of familyservice and the system bulletins of
 * customerservice, with the request fields the app sends.
 *
 * One farm per user (User.ext "farm"), made on first use with LANDS empty lands and the starter gift
 * (GIFT_DIAMONDS diamonds, GIFT_SEEDS seeds of the first kind). The store's seeds are the server's own
 * setting (made once per server): each costs SeedsPrice diamonds, grows for its time by the wall clock and
 * yields FarmSeedsJb coins and ValueDiligence 勤奋值 when harvested. The system property GROW_PROPERTY
 * (seconds), read at planting, makes every seed planted after it grow that long (tests, demos).
 * A friend (IM friend) may steal from a ripe crop once: STEAL_PERCENT of its yield (at least 1 coin), at most
 * MAX_STEALS friends per crop; the owner harvests what is left. Diamonds become coins at Z2J_RATE.
 * Every change of a figure goes through State.credit, so getcoinslogs (Profile) lists it. Plantings,
 * harvests and steals are kept as events: my friends' ones and the steals from my farm make my feed.
 * The growth path's tasks count what the user did; claiming a finished one credits its award once and
 * adds a farmer star (FarmerStar, the medal). A bulletin is read once its detail was fetched.
 */
package apiserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Farm implements Area {

    static final int LANDS = 6;
    static final int MAX_STEALS = 2;
    static final int STEAL_PERCENT = 10;
    static final int Z2J_RATE = 10;
    static final int GIFT_DIAMONDS = 10;
    static final int GIFT_SEEDS = 2;
    static final String GROW_PROPERTY = "apiserver.farm.growSeconds";

    /** The store: FarmSeedsPic code, name, SeedsPrice (diamonds), growth (minutes), coins, 勤奋值, MaxBuyNum. */
    static final Object[][] SEEDS = {
            {1, "胡萝卜", 1, 10, 12, 1, 20}, {2, "白萝卜", 2, 30, 25, 2, 20}, {3, "辣椒", 3, 60, 40, 3, 10},
            {4, "苹果", 5, 120, 70, 5, 10}, {5, "西瓜", 8, 240, 115, 8, 10}, {6, "人参", 12, 480, 175, 12, 5},
            {7, "灵芝", 20, 720, 300, 20, 5}, {8, "雪莲", 30, 1440, 460, 30, 5}, {9, "仙草", 50, 2880, 780, 50, 3},
    };

    /** What the tasks count (FarmState.done). */
    static final int PLANTED = 0, HARVESTED = 1, STOLEN = 2, BOUGHT = 3, EXCHANGED = 4;

    /** The growth path: TaskName, the count it needs, Limit, GetType (currency), GetNum. */
    static final Object[][] TASKS = {
            {"种下第一颗种子", PLANTED, 1, 1, 2}, {"收获3次作物", HARVESTED, 3, 0, 20},
            {"偷取好友作物1次", STOLEN, 1, 0, 10}, {"累计购买10颗种子", BOUGHT, 10, 2, 5},
            {"钻石兑换金币1次", EXCHANGED, 1, 3, 1},
    };

    static final class Seed {
        final String guid = UUID.randomUUID().toString();
        int code, price, growSeconds, coins, diligence, maxBuy;
        String name;
    }

    static final class Land {
        final String guid = UUID.randomUUID().toString();
        int number;
        Seed seed;              // null: empty
        long ripeAt;            // ms
        int left;               // coins still in the crop
        final Set<String> thieves = new HashSet<>();     // UserIDs that stole from this crop
    }

    static final class FarmState {
        final List<Land> lands = new ArrayList<>();
        final Map<String, Integer> seeds = new LinkedHashMap<>();           // ShopFarmSeedsGUID -> count
        final Map<String, String> warehouseGuids = new LinkedHashMap<>();   // ShopFarmSeedsGUID -> WarehouseGUID
        final int[] done = new int[5];
        final String[] taskGuids = new String[TASKS.length];
        final boolean[] taskGot = new boolean[TASKS.length];
        final Set<String> readBulletins = new HashSet<>();
    }

    static final class Event {
        String actor, owner;            // UserIDs
        final String date = State.now();
    }

    @Override
    public void register(Registry r) {
        r.on("getfarminfo", this::farmInfo);
        r.on("getshopfeeds", this::store);
        r.on("buyseeds", this::buy);
        r.on("getwarehouse", this::warehouse);
        r.on("plantcrops", this::plant);
        r.on("collectcrops", this::collect);
        r.on("stolecrops", this::steal);
        r.on("getfriends", this::friends);
        r.on("getcropsfriend", this::feed);
        r.on("getgrowinguppath", this::tasks);
        r.on("gettaskmedal", this::claim);
        r.on("systembulletin", this::bulletins);
        r.on("systembulletindetial", this::bulletin);
        r.on("exchangez2j", this::exchange);
    }

    // ---- state ----

    static List<Seed> seeds(State s) {
        List<Seed> list = Profile.list(s.ext, "farmSeeds");
        if (list.isEmpty()) {
            for (Object[] row : SEEDS) {
                Seed x = new Seed();
                x.code = (Integer) row[0];
                x.name = (String) row[1];
                x.price = (Integer) row[2];
                x.growSeconds = (Integer) row[3] * 60;
                x.coins = (Integer) row[4];
                x.diligence = (Integer) row[5];
                x.maxBuy = (Integer) row[6];
                list.add(x);
            }
        }
        return list;
    }

    static Seed seed(State s, String guid) throws Fail {
        for (Seed x : seeds(s)) {
            if (x.guid.equals(guid)) {
                return x;
            }
        }
        throw new Fail("种子不存在");
    }

    /** The user's farm, made with the starter gift on first use. */
    static FarmState farm(State s, State.User u) throws Fail {
        FarmState f = (FarmState) u.ext.get("farm");
        if (f == null) {
            f = new FarmState();
            for (int i = 1; i <= LANDS; i++) {
                Land l = new Land();
                l.number = i;
                f.lands.add(l);
            }
            for (int i = 0; i < TASKS.length; i++) {
                f.taskGuids[i] = UUID.randomUUID().toString();
            }
            u.ext.put("farm", f);
            f.seeds.put(seeds(s).get(0).guid, GIFT_SEEDS);
            s.credit(u, 1, GIFT_DIAMONDS, "农场新手礼包");
        }
        return f;
    }

    static Land land(FarmState f, String guid) throws Fail {
        for (Land l : f.lands) {
            if (l.guid.equals(guid)) {
                return l;
            }
        }
        throw new Fail("土地不存在");
    }

    static boolean ripe(Land l) {
        return l.seed != null && System.currentTimeMillis() >= l.ripeAt;
    }

    static int stealAmount(Land l) {
        return Math.min(l.left, Math.max(1, l.seed.coins * STEAL_PERCENT / 100));
    }

    /** Steals the thief may still make on the land: 0 once the thief has stolen from this crop. */
    static int canSteal(Land l, State.User thief) {
        if (l.seed == null || l.thieves.contains(thief.userId)) {
            return 0;
        }
        return l.left > 0 ? MAX_STEALS - l.thieves.size() : 0;
    }

    static List<Event> events(State s) {
        return Profile.list(s.ext, "farmEvents");
    }

    static void event(State s, State.User actor, State.User owner) {
        Event e = new Event();
        e.actor = actor.userId;
        e.owner = owner.userId;
        events(s).add(e);
    }

    /** Credits the figure (State.credit) and names the user it came from in the record. */
    static void credit(State s, State.User u, int type, double amount, String remark, String sourceUser) throws Fail {
        s.credit(u, type, amount, remark);
        u.logs.get(u.logs.size() - 1).sourceUser = sourceUser;
    }

    private static int intOf(String text, String message) throws Fail {
        try {
            int n = Integer.parseInt(text == null ? "" : text.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail(message);
    }

    // ---- my farm or a friend's ----

    /** T{UserGUID optional} -> FarmHomeData: the farm of the user named (a friend) or mine; Mine is always mine. */
    private Object farmInfo(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        String id = req.str("UserGUID");
        State.User owner = id == null || id.isEmpty() ? me : s.byAnyId(id);
        if (owner == null) {
            throw new Fail("用户不存在");
        }
        if (owner != me && !s.areFriends(me.userId, owner.userId)) {
            throw new Fail("对方不是您的好友");
        }
        FarmState mine = farm(s, me);
        FarmState f = farm(s, owner);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> lands = new ArrayList<>();
        for (Land l : f.lands) {
            boolean empty = l.seed == null;
            boolean ripe = ripe(l);
            lands.add(Json.obj("LandNumber", l.number, "IsMaturity", ripe ? 1 : 0,
                    "StolenNumber", l.thieves.size(),
                    "RemainSecond", empty || ripe ? 0 : (int) ((l.ripeAt - now + 999) / 1000),
                    "FarmSeedsName", empty ? "" : l.seed.name,
                    "CanStolenNumber", owner == me ? (empty ? 0 : MAX_STEALS - l.thieves.size()) : canSteal(l, me),
                    "EachStolenJBNuber", empty ? 0 : stealAmount(l), "FarmSeedsPic", empty ? 0 : l.seed.code,
                    "ShopFarmStatus", empty ? "0" : ripe ? "2" : "1", "LandGUID", l.guid,
                    "ShopFarmSeedsGUID", empty ? "" : l.seed.guid));
        }
        Map<String, Object> mineJson = Json.obj("JbNumber", Accounts.plain(me.jbNumber),
                "ZsNumber", Accounts.plain(me.zsNumber), "HasAticle", unread(s, mine), "DoneTask", claimable(mine));
        return Json.obj("Myself", owner == me, "Mine", mineJson, "Sex", owner.sex, "NickName", owner.nickName,
                "LandList", lands);
    }

    // ---- store and warehouse ----

    /** T only -> FarmStoreListData: my whole diamonds (the model holds an int) and the seeds. */
    private Object store(Req req) throws Fail {
        State.User me = req.user();
        farm(req.state, me);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed x : seeds(req.state)) {
            rows.add(Json.obj("ShopFarmSeedsGUID", x.guid, "FarmSeedsName", x.name, "FarmSeedsPic", x.code,
                    "ValueDiligence", String.valueOf(x.diligence), "FarmSeedsJb", String.valueOf(x.coins),
                    "MaxBuyNum", x.maxBuy, "SeedsPrice", String.valueOf(x.price)));
        }
        return Json.obj("ZsNumber", (long) Math.floor(me.zsNumber), "ShopFeeds", rows);
    }

    /** T{Count, ShopFarmSeedsGUID, SumPay}: 1..MaxBuyNum seeds for Count x SeedsPrice diamonds into the warehouse. */
    private Object buy(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        FarmState f = farm(s, me);
        Seed x = seed(s, req.need("ShopFarmSeedsGUID", "请选择种子"));
        int count = req.num("Count", 0);
        if (count < 1) {
            throw new Fail("请选择购买的数量");
        }
        if (count > x.maxBuy) {
            throw new Fail(x.name + "种子每次最多购买" + x.maxBuy + "颗");
        }
        int total = count * x.price;
        String sum = req.str("SumPay");
        if (sum != null && !sum.isEmpty()) {
            double paid;
            try {
                paid = Double.parseDouble(sum);
            } catch (NumberFormatException e) {
                paid = -1;
            }
            if (Math.abs(paid - total) > 1e-6) {
                throw new Fail("支付金额有误");
            }
        }
        s.credit(me, 1, -total, "购买" + x.name + "种子x" + count);     // refuses "钻石不足"
        f.seeds.merge(x.guid, count, Integer::sum);
        f.done[BOUGHT] += count;
        return null;
    }

    /** T only -> List<WareHouseData>: the seeds I hold, in store order. */
    private Object warehouse(Req req) throws Fail {
        FarmState f = farm(req.state, req.user());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed x : seeds(req.state)) {
            Integer n = f.seeds.get(x.guid);
            if (n != null && n > 0) {
                String guid = f.warehouseGuids.computeIfAbsent(x.guid, k -> UUID.randomUUID().toString());
                rows.add(Json.obj("WarehouseGUID", guid, "ShopFarmSeedsGUID", x.guid,
                        "WarehouseSeedsNumber", String.valueOf(n), "FarmSeedsName", x.name, "FarmSeedsPic", x.code));
            }
        }
        return rows;
    }

    // ---- planting, harvesting, stealing ----

    /** T{LandGUID, ShopFarmSeedsGUID}: plants a held seed on an empty land of mine. */
    private Object plant(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        FarmState f = farm(s, me);
        Land l = land(f, req.need("LandGUID", "请选择土地"));
        if (l.seed != null) {
            throw new Fail("这块地已经种上了作物");
        }
        Seed x = seed(s, req.need("ShopFarmSeedsGUID", "请选择种子"));
        Integer n = f.seeds.get(x.guid);
        if (n == null || n < 1) {
            throw new Fail("仓库里没有" + x.name + "种子");
        }
        f.seeds.put(x.guid, n - 1);
        Integer grow = Integer.getInteger(GROW_PROPERTY);
        l.seed = x;
        l.ripeAt = System.currentTimeMillis() + 1000L * (grow != null ? Math.max(0, grow) : x.growSeconds);
        l.left = x.coins;
        l.thieves.clear();
        f.done[PLANTED]++;
        event(s, me, me);
        return null;
    }

    /** T{LandGUID}: harvests a ripe land of mine: the coins left in the crop and its 勤奋值; the land is empty again. */
    private Object collect(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        FarmState f = farm(s, me);
        Land l = land(f, req.need("LandGUID", "请选择土地"));
        if (l.seed == null) {
            throw new Fail("这块地还没有种植作物");
        }
        if (!ripe(l)) {
            throw new Fail("作物还未成熟");
        }
        Seed x = l.seed;
        s.credit(me, 0, l.left, "收获" + x.name);
        s.credit(me, 2, x.diligence, "收获" + x.name);
        l.seed = null;
        l.left = 0;
        l.thieves.clear();
        f.done[HARVESTED]++;
        event(s, me, me);
        return null;
    }

    /** T{UserGUID (owner), LandGUID} -> BaseData{JbNumber}: steals from a friend's ripe crop, once per crop. */
    private Object steal(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        State.User owner = s.byAnyId(req.need("UserGUID", "参数错误"));
        if (owner == null) {
            throw new Fail("用户不存在");
        }
        if (owner == me) {
            throw new Fail("不能偷自己的作物");
        }
        if (!s.areFriends(me.userId, owner.userId)) {
            throw new Fail("对方不是您的好友");
        }
        FarmState mine = farm(s, me);
        Land l = land(farm(s, owner), req.need("LandGUID", "请选择土地"));
        if (l.seed == null) {
            throw new Fail("这块地没有作物");
        }
        if (!ripe(l)) {
            throw new Fail("作物还未成熟");
        }
        if (l.thieves.contains(me.userId)) {
            throw new Fail("您已经偷过这块地的作物了");
        }
        if (canSteal(l, me) < 1) {
            throw new Fail("这块地的作物已经被偷光了");
        }
        int amount = stealAmount(l);
        l.left -= amount;
        l.thieves.add(me.userId);
        credit(s, me, 0, amount, "偷取" + l.seed.name, owner.nickName);
        mine.done[STOLEN]++;
        event(s, me, owner);
        return Json.obj("AdvertisingUrl", "", "AdvertisingType", "", "JbNumber", String.valueOf(amount));
    }

    // ---- friends and their feed ----

    /** T{page, size} -> FarmFriendsData: my IM friends; CanStolen while one has a ripe crop I may steal from. */
    private Object friends(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : s.friendsOf(me.userId)) {
            State.User u = s.byUserId(id);
            if (u == null) {
                continue;
            }
            boolean can = false;
            FarmState f = (FarmState) u.ext.get("farm");
            for (Land l : f == null ? new ArrayList<Land>() : f.lands) {
                can |= ripe(l) && canSteal(l, me) > 0;
            }
            String pair = me.userId.compareTo(u.userId) < 0 ? me.userId + "|" + u.userId : u.userId + "|" + me.userId;
            rows.add(Json.obj("CustomerrRelationshipGUID", UUID.nameUUIDFromBytes(pair.getBytes()).toString(),
                    "BuddyUserGUID", u.guid, "BuddyPic", u.pic, "BuddyName", u.nickName,
                    "FarmerStar", String.valueOf(u.farmerStar), "CanStolen", can));
        }
        return Json.obj("UserPic", me.pic, "lst", Profile.page(req, rows));
    }

    /** T only -> List<FarmDynamicData>: newest first, my friends' plantings, harvests and steals, and steals from me. */
    private Object feed(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        Set<String> friends = s.friendsOf(me.userId);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Event> all = events(s);
        for (int i = all.size() - 1; i >= 0 && rows.size() < 50; i--) {
            Event e = all.get(i);
            State.User actor = s.byUserId(e.actor);
            if (actor != null && !e.actor.equals(me.userId) && (friends.contains(e.actor) || e.owner.equals(me.userId))) {
                rows.add(Json.obj("NickName", actor.nickName, "CzDate", e.date));
            }
        }
        return rows;
    }

    // ---- growth path ----

    static boolean reached(FarmState f, int i) {
        return f.done[(Integer) TASKS[i][1]] >= (Integer) TASKS[i][2];
    }

    static boolean claimable(FarmState f) {
        for (int i = 0; i < TASKS.length; i++) {
            if (reached(f, i) && !f.taskGot[i]) {
                return true;
            }
        }
        return false;
    }

    /** T only -> List<FarmCZZlDialogData>: IsDone = finished and not claimed, IsGet = claimed. */
    private Object tasks(Req req) throws Fail {
        FarmState f = farm(req.state, req.user());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < TASKS.length; i++) {
            Object[] t = TASKS[i];
            int limit = (Integer) t[2];
            int progress = Math.min(limit, f.done[(Integer) t[1]]);
            rows.add(Json.obj("IsGet", f.taskGot[i], "TaskName", t[0], "Limit", limit, "AlreadyDone", progress,
                    "CompleteNum", String.valueOf(progress), "GetNum", String.valueOf(t[4]), "GetType", t[3],
                    "Sequence", String.valueOf(i + 1), "GotTimes", f.taskGot[i] ? 1 : 0,
                    "IsDone", reached(f, i) && !f.taskGot[i], "UserTaskGUID", f.taskGuids[i]));
        }
        return rows;
    }

    /** T{UserTaskGUID}: claims a finished task's award once (State.credit) and its medal (a farmer star). */
    private Object claim(Req req) throws Fail {
        State.User me = req.user();
        FarmState f = farm(req.state, me);
        String guid = req.need("UserTaskGUID", "参数错误");
        for (int i = 0; i < TASKS.length; i++) {
            if (f.taskGuids[i].equals(guid)) {
                if (f.taskGot[i]) {
                    throw new Fail("奖励已领取");
                }
                if (!reached(f, i)) {
                    throw new Fail("任务还未完成");
                }
                req.state.credit(me, (Integer) TASKS[i][3], (Integer) TASKS[i][4], "成长之路：" + TASKS[i][0]);
                f.taskGot[i] = true;
                me.farmerStar++;
                return null;
            }
        }
        throw new Fail("任务不存在");
    }

    // ---- bulletins ----

    /** The bulletins: the server's own, made once per server; they state this farm's rules. */
    static List<Map<String, Object>> bulletinList(State s) {
        List<Map<String, Object>> list = Profile.list(s.ext, "bulletins");
        if (list.isEmpty()) {
            String[][] texts = {
                    {"欢迎来到农场", "<p>新开的农场有<b>" + LANDS + "</b>块土地，并赠送<b>" + GIFT_DIAMONDS + "钻石</b>和<b>"
                            + GIFT_SEEDS + "颗" + SEEDS[0][1] + "种子</b>。</p><p>在商店用钻石购买种子，种下后等待成熟即可收获金币和勤奋值。</p>"},
                    {"偷菜规则", "<p>好友的作物成熟后可以偷取，每位好友每季作物只能偷一次，每次偷取产量的<b>" + STEAL_PERCENT
                            + "%</b>，每季作物最多被<b>" + MAX_STEALS + "</b>位好友偷取。</p>"},
                    {"钻石兑换金币", "<p>1钻石可兑换<b>" + Z2J_RATE + "</b>金币，兑换后不可撤回。</p>"},
            };
            for (int i = 0; i < texts.length; i++) {
                list.add(Json.obj("Id", String.valueOf(i + 1), "Title", texts[i][0], "BodyContent", texts[i][1],
                        "Sort", i + 1, "IsRead", 0, "CreateTime", State.now()));
            }
        }
        return list;
    }

    static boolean unread(State s, FarmState f) {
        for (Map<String, Object> b : bulletinList(s)) {
            if (!f.readBulletins.contains(b.get("Id"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> withRead(Map<String, Object> b, FarmState f) {
        Map<String, Object> row = new LinkedHashMap<>(b);
        row.put("IsRead", f.readBulletins.contains(b.get("Id")) ? 1 : 0);
        return row;
    }

    /** T only -> List<FarmSystemMsgDialogData> with my read state. */
    private Object bulletins(Req req) throws Fail {
        FarmState f = farm(req.state, req.user());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : bulletinList(req.state)) {
            rows.add(withRead(b, f));
        }
        return rows;
    }

    /** T{Id} -> FarmSystemMsgDialogData; fetching the detail marks the bulletin read. */
    private Object bulletin(Req req) throws Fail {
        FarmState f = farm(req.state, req.user());
        String id = req.need("Id", "参数错误");
        for (Map<String, Object> b : bulletinList(req.state)) {
            if (id.equals(b.get("Id"))) {
                f.readBulletins.add(id);
                return withRead(b, f);
            }
        }
        throw new Fail("公告不存在");
    }

    // ---- exchange ----

    /** T{ExchangeNumber}: that many whole diamonds become Z2J_RATE coins each. */
    private Object exchange(Req req) throws Fail {
        State s = req.state;
        State.User me = req.user();
        FarmState f = farm(s, me);
        int n = intOf(req.str("ExchangeNumber"), "请输入正确的兑换数量");
        s.credit(me, 1, -n, "兑换金币");          // refuses "钻石不足"
        s.credit(me, 0, (double) n * Z2J_RATE, "钻石兑换");
        f.done[EXCHANGED]++;
        return null;
    }
}
