/*
 * Stand-in for the app's server (see ApiServer): the account endpoints of customerservice:
 * SMS codes, registration with a mandatory invite code, login with device binding, password reset, unbind,
 * profile read and edit, login and trade password changes.
 */
package apiserver;

import java.util.Map;

final class Accounts implements Area {

    /** SMS code types as the app sends them. */
    static final String SMS_REGISTER = "0";
    static final String SMS_ACCOUNT = "1";

    @Override
    public void register(Registry r) {
        r.on("getsmsvalidcode", this::getSmsValidCode);
        r.on("getregister", this::getRegister);
        r.on("login", this::login);
        r.on("resetpassword", this::resetPassword);
        r.on("unbind", this::unbind);
        r.on("getuserinfomessage", req -> userInfo(req.state, req.user()));
        r.on("updateuserpersoninfo", this::updatePersonInfo);
        r.on("updateuserpassword", this::updatePassword);
        r.on("updateuserorderpassword", this::updateOrderPassword);
    }

    private static String phone(Req req) throws Fail {
        String phone = req.need("UserCode", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return phone;
    }

    /** F{UserCode, Type}: "0" for a new phone (register), "1" for a registered one (reset, unbind, changes). */
    private Object getSmsValidCode(Req req) throws Fail {
        String phone = phone(req);
        String type = req.str("Type");
        if (SMS_REGISTER.equals(type)) {
            if (req.state.byPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
        } else if (SMS_ACCOUNT.equals(type)) {
            if (req.state.byPhone(phone) == null) {
                throw new Fail("该手机号未注册");
            }
        } else {
            throw new Fail("参数错误");
        }
        req.state.newSmsCode(phone, type);
        return null;
    }

    /** F{NickName, UserCode, Password, ValidCode, RecommendationPhone (the invite code), UUID}. */
    private Object getRegister(Req req) throws Fail {
        String nick = req.need("NickName", "请输入昵称");
        String phone = phone(req);
        String code = req.need("ValidCode", "请输入验证码");
        String password = req.need("Password", "请输入密码");
        String invite = req.need("RecommendationPhone", "请输入邀请码");
        State s = req.state;
        if (s.byPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        State.User inviter = s.byRecommendationCode(invite);
        if (inviter == null) {
            throw new Fail("邀请码不存在");
        }
        s.takeSmsCode(phone, SMS_REGISTER, code);
        State.User u = s.addUser(phone, password, nick, inviter, invite);
        ApiServer.log("[account] registered " + phone + " UserID " + u.userId + " code " + u.recommendationCode
                + " invited by " + inviter.phone);
        return null;
    }

    /** F{UserCode, Password, UUID} -> LoginData; the first device logging in is bound to the account. */
    private Object login(Req req) throws Fail {
        String phone = req.need("UserCode", "请输入手机号");
        String password = req.need("Password", "请输入密码");
        String uuid = req.need("UUID", "无法获取手机识别码，请联系客服");
        State.User u = account(req.state, phone, password);
        if (u.frozen != 0) {
            throw new Fail("账号已冻结，请联系客服");
        }
        if (u.uuid == null) {
            u.uuid = uuid;
            ApiServer.log("[account] " + phone + " bound to device " + uuid);
        } else if (!u.uuid.equals(uuid)) {
            throw new Fail("该账号已绑定其他设备，请先解除设备绑定");
        }
        String token = req.state.newToken(u);
        return Json.obj("NickName", u.nickName, "UserPic", u.pic, "Token", token,
                "UserID", u.userId, "UserGUID", u.guid);
    }

    /** The account of the phone, when the password is its own. */
    private static State.User account(State s, String phone, String password) throws Fail {
        State.User u = s.byPhone(phone);
        if (u == null) {
            throw new Fail("账号不存在");
        }
        if (!u.password.equals(password)) {
            throw new Fail("密码错误");
        }
        return u;
    }

    /** F{UserCode, Password (new), ValidCode}. */
    private Object resetPassword(Req req) throws Fail {
        String phone = req.need("UserCode", "请输入手机号");
        String password = req.need("Password", "请输入密码");
        String code = req.need("ValidCode", "请输入验证码");
        State.User u = req.state.byPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        req.state.takeSmsCode(phone, SMS_ACCOUNT, code);
        u.password = password;
        return null;
    }

    /** F{UserCode, Password, ValidCode, UUID}: frees the account from its device (and ends its login). */
    private Object unbind(Req req) throws Fail {
        String phone = req.need("UserCode", "请输入手机号");
        String password = req.need("Password", "请输入密码");
        String code = req.need("ValidCode", "请输入验证码");
        req.need("UUID", "无法获取手机识别码，请联系客服");
        State.User u = account(req.state, phone, password);
        req.state.takeSmsCode(phone, SMS_ACCOUNT, code);
        u.uuid = null;
        req.state.logout(u);
        ApiServer.log("[account] " + phone + " unbound");
        return null;
    }

    /** UserInfoData of a user. */
    static Map<String, Object> userInfo(State s, State.User u) {
        State.User inviter = s.byGuid(u.inviterGuid);
        return Json.obj(
                "UserCode", u.phone,
                "UserGUID", u.guid,
                "UserPCode", inviter == null ? "" : inviter.phone,
                "RecommendationCode", u.recommendationCode,
                "RecommendationPhone", u.invitedWith,
                "NickName", u.nickName,
                "UserPic", u.pic,
                "Sex", u.sex,
                "QfNumber", String.valueOf(u.qfNumber),
                "LevelName", "VIP" + u.level,
                "FarmerStar", u.farmerStar,
                "RegCity", u.regCity,
                "RegistDate", u.registDate,
                "IsGroupLeader", u.isGroupLeader,
                "IsCityPartner", u.isCityPartner,
                "TeamGain", "0",
                "FreeNumber", 0,
                "RegisterLink", State.HOST_URL + "/register?code=" + u.recommendationCode,
                "IsFrozen", u.frozen,
                "ValidCode", "",
                "UserName", u.userName,
                "BankNo", u.bankNo,
                "BankCard", u.bankCard,
                "Alipay", u.alipay,
                "QbAddress", "",
                "JbNumber", plain(u.jbNumber),
                "JcQfNumber", String.valueOf(u.jcQfNumber),
                "RzState", u.rzState,
                "CardID", u.cardId,
                "HonorValue", String.valueOf(u.honorValue),
                "ZsNumber", u.zsNumber,
                "CreateTime", u.registDate);
    }

    /** A number as text without a trailing ".0" (12.0 -> "12", 12.5 -> "12.5"). */
    static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** T{sType "0" {Sex, NickName} | "1" {UserPic b64} | "2" {RegCity} | "3" {CircleBackPic b64}}. */
    private Object updatePersonInfo(Req req) throws Fail {
        State.User u = req.user();
        String sType = req.str("sType");
        if ("0".equals(sType)) {
            String nick = req.need("NickName", "昵称不能为空！");
            int sex = req.num("Sex", u.sex);
            if (sex != 0 && sex != 1) {
                throw new Fail("参数错误");
            }
            u.nickName = nick;
            u.sex = sex;
        } else if ("1".equals(sType)) {
            u.pic = req.state.storePicture(req.need("UserPic", "请选择头像"));
        } else if ("2".equals(sType)) {
            u.regCity = req.need("RegCity", "参数错误");
        } else if ("3".equals(sType)) {
            u.circleBackPic = req.state.storePicture(req.need("CircleBackPic", "请选择图片"));
        } else {
            throw new Fail("参数错误");
        }
        return null;
    }

    /** T{Password, ValidCode}: the code is one sent to the user's phone with type "1". */
    private Object updatePassword(Req req) throws Fail {
        State.User u = req.user();
        String password = req.need("Password", "请输入新密码");
        String code = req.need("ValidCode", "请输入验证码");
        req.state.takeSmsCode(u.phone, SMS_ACCOUNT, code);
        u.password = password;
        return null;
    }

    /** T{OrderPassword, ValidCode}: the trade password is the 6 digits typed into PswInputView. */
    private Object updateOrderPassword(Req req) throws Fail {
        State.User u = req.user();
        String password = req.need("OrderPassword", "请输入新密码");
        String code = req.need("ValidCode", "请输入验证码");
        if (!password.matches("\\d{6}")) {
            throw new Fail("交易密码须为6位数字");
        }
        req.state.takeSmsCode(u.phone, SMS_ACCOUNT, code);
        u.tradePassword = password;
        return null;
    }
}
