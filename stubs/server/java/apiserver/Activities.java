/*
 * Stand-in for the app's server (see ApiServer): the activities tab's endpoints of activityservice.
 * The lucky draw: eight prizes (the server's own setting, made once per server on first use); a free
 * draw picks one by WinningProb and credits it to the figure the prize's SType names
 * (State.credit: 0 coins, 1 diamonds, 2 勤奋值, 3 荣耀值). The daily sign-in: once a day, SIGN_COINS coins.
 * The sign-in challenge: the stake (TzAmount coins) is paid on joining and bets on signing in tomorrow
 * between 06:40 and 07:40 (the dialog's "明天6:40-7:40am记得来签到哦!"); that sign-in pays the stake back
 * plus a tenth of it (at least 1 coin); a sign-in outside the window, or none, loses it.
 */
package apiserver;

import java.awt.Color;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Activities implements Area {

    static final int SIGN_COINS = 5;
    /** A won challenge pays the stake back plus stake / 10 (at least 1) coins. */
    static final int CHALLENGE_BONUS_DIVISOR = 10;
    static final LocalTime CHALLENGE_FROM = LocalTime.of(6, 40);
    static final LocalTime CHALLENGE_TO = LocalTime.of(7, 40);
    /** The prizes: name, SType (currency type), AwardAmount, WinningProb (percent). */
    static final Object[][] PRIZES = {
            {"1金币", 0, 1, 25}, {"2金币", 0, 2, 20}, {"5金币", 0, 5, 12}, {"10金币", 0, 10, 5},
            {"1钻石", 1, 1, 3}, {"5勤奋值", 2, 5, 15}, {"1荣耀值", 3, 1, 10}, {"3金币", 0, 3, 10},
    };
    static final Color[] PRIZE_COLORS = {new Color(0xFFBA34), new Color(0x3D9BFF), new Color(0x01C471), new Color(0xFF645D)};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The server's clock for days and the challenge window (tests in this package may set a fixed one). */
    static Clock clock = Clock.systemDefaultZone();

    @Override
    public void register(Registry r) {
        r.on("getluckdrawlist", req -> prizes(req.state));
        r.on("getluckdraw", this::draw);
        r.on("getmyluckdrawlist", this::myPrizes);
        r.on("setsign", this::sign);
        r.on("getsign", this::getSign);
        r.on("setchallenge", this::challenge);
    }

    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> map(Map<String, Object> ext, String key) {
        return (Map<K, V>) ext.computeIfAbsent(key, k -> new HashMap<K, V>());
    }

    // ---- lucky draw and prize history ----

    /** T only -> List<LuckdrawListData>: the eight prizes of the panel. */
    static List<Map<String, Object>> prizes(State s) {
        List<Map<String, Object>> prizes = Profile.list(s.ext, "luckdraw");
        if (prizes.isEmpty()) {
            for (Object[] p : PRIZES) {
                int type = (Integer) p[1];
                prizes.add(Json.obj("LuckdrawGUID", UUID.randomUUID().toString(), "LuckdrawName", p[0],
                        "LuckdrawPic", Profile.picture(s, Color.WHITE, PRIZE_COLORS[type], 96, 96),
                        "SType", String.valueOf(type), "WinningProb", String.valueOf(p[3]),
                        "AwardAmount", String.valueOf(p[2])));
            }
        }
        return prizes;
    }

    /** T only -> LuckdrawData{LuckdrawGUID, Award}: a free draw; the award is credited and recorded. */
    private Object draw(Req req) throws Fail {
        State.User u = req.user();
        List<Map<String, Object>> prizes = prizes(req.state);
        double total = 0;
        for (Map<String, Object> p : prizes) {
            total += Double.parseDouble((String) p.get("WinningProb"));
        }
        double r = req.state.random.nextDouble() * total;
        Map<String, Object> won = prizes.get(prizes.size() - 1);
        for (Map<String, Object> p : prizes) {
            r -= Double.parseDouble((String) p.get("WinningProb"));
            if (r < 0) {
                won = p;
                break;
            }
        }
        String name = (String) won.get("LuckdrawName");
        req.state.credit(u, Integer.parseInt((String) won.get("SType")),
                Double.parseDouble((String) won.get("AwardAmount")), "幸运抽奖");
        Profile.<Map<String, Object>>list(u.ext, "prizes").add(0, Json.obj(
                "CreateDate", LocalDateTime.now(clock).format(TIME), "LuckdrawName", name));
        return Json.obj("LuckdrawGUID", won.get("LuckdrawGUID"), "Award", name);
    }

    /** T (page/size optional) -> List<MyPrizeHistoryListData>: the user's prizes, newest first. */
    private Object myPrizes(Req req) throws Fail {
        return Profile.page(req, Profile.<Map<String, Object>>list(req.user().ext, "prizes"));
    }

    // ---- sign-in and challenge ----

    /**
     * T only: signs today in (once a day) for SIGN_COINS coins, settling the challenge on today if any; the
     * day's CalendarSignListData is kept for GetSign.
     */
    private Object sign(Req req) throws Fail {
        State.User u = req.user();
        LocalDateTime now = LocalDateTime.now(clock);
        Map<String, Map<String, Object>> signs = map(u.ext, "signs");
        String today = now.toLocalDate().toString();
        if (signs.containsKey(today)) {
            throw new Fail("今天已经签到过了，明天再来吧");
        }
        Integer stake = Activities.<String, Integer>map(u.ext, "challenges").get(today);
        int coins = SIGN_COINS;
        String state = "已签到";
        req.state.credit(u, 0, SIGN_COINS, "签到奖励");
        if (stake != null) {
            LocalTime t = now.toLocalTime();
            if (!t.isBefore(CHALLENGE_FROM) && t.isBefore(CHALLENGE_TO)) {
                int back = stake + Math.max(1, stake / CHALLENGE_BONUS_DIVISOR);
                req.state.credit(u, 0, back, "签到挑战奖励");
                coins += back;
                state = "挑战成功";
            } else {
                state = "挑战失败";
            }
        }
        signs.put(today, Json.obj("IsSignName", state, "TzSignInAmount", String.valueOf(stake == null ? 0 : stake),
                "CurrencyCzNumber", String.valueOf(coins), "CreateDate", now.format(TIME)));
        return null;
    }

    /** T{Getdate "yyyy-M-d"} -> the day's CalendarSignListData, or null when the user did not sign in that day. */
    private Object getSign(Req req) throws Fail {
        State.User u = req.user();
        String[] parts = req.need("Getdate", "请选择日期").split("-");
        LocalDate day;
        try {
            day = LocalDate.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            throw new Fail("日期格式错误");
        }
        return Activities.<String, Object>map(u.ext, "signs").get(day.toString());
    }

    /** T{TzAmount}: joins tomorrow's sign-in challenge, paying the stake (whole coins) now; once per day. */
    private Object challenge(Req req) throws Fail {
        State.User u = req.user();
        String amount = req.need("TzAmount", "请输入挑战金额");
        if (!amount.matches("[1-9]\\d{0,6}")) {
            throw new Fail("请输入正确的挑战金额");
        }
        int stake = Integer.parseInt(amount);
        String tomorrow = LocalDate.now(clock).plusDays(1).toString();
        Map<String, Integer> challenges = map(u.ext, "challenges");
        if (challenges.containsKey(tomorrow)) {
            throw new Fail("您已报名明天的挑战");
        }
        req.state.credit(u, 0, -stake, "签到挑战报名");
        challenges.put(tomorrow, stake);
        return null;
    }
}
