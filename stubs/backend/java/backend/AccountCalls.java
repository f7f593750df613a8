package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in's account calls: check an account, send an SMS code, log in and out, user info,
 * version. An account marked "Verify" must use the verify-login screen; a phone without an
 * account logs in only after a Douyin authorization (code "dy-…" from the SDK stand-in).
 */
public final class AccountCalls {

    static JsonObject sState;
    /** The SMS codes sent, by phone: what a person would read on the phone. */
    static final Map<String, String> CODES = new HashMap<>();
    /** Tokens of the open sessions, by token: the user's Id. */
    static final Map<String, Integer> SESSIONS = new HashMap<>();

    private AccountCalls() {
    }

    static void register() throws Exception {
        sState = Backend.seed("account");
        CODES.clear();
        SESSIONS.clear();
        Backend.route(AccountCalls::checkAccount, "CheckAccount");
        Backend.route(AccountCalls::securityCode, "GetSecurityCode");
        Backend.route(AccountCalls::login, "Login");
        Backend.route(AccountCalls::logOut, "LogOut");
        Backend.route(AccountCalls::customerInfo, "GetCustomerInfo");
        Backend.route(call -> Backend.ok(sState.get("Version")), "GetVersion");
    }

    /** The code last sent to this phone by GetSecurityCode, or null. */
    public static String sentCode(String phone) {
        return CODES.get(phone);
    }

    /** Opens a session for the user, as a login does, and gives its token. */
    public static String session(int id) {
        String token = UUID.randomUUID().toString();
        SESSIONS.put(token, id);
        return token;
    }

    static JsonArray users() {
        return sState.getAsJsonArray("Users");
    }

    static JsonObject user(int id) {
        return Backend.find(users(), "Id", id);
    }

    static JsonObject reply(boolean error, int errCode, String errMsg) {
        JsonObject body = new JsonObject();
        body.addProperty("IsError", error);
        body.addProperty("ErrCode", errCode);
        body.addProperty("ErrMsg", errMsg);
        return body;
    }

    /** IsError is set for an account that has to log in through verification. */
    static Object checkAccount(Backend.Call call) {
        JsonObject user = Backend.find(users(), "Account", call.s("account"));
        boolean verify = user != null && user.get("Verify").getAsBoolean();
        return reply(verify, 0, verify ? "该账号需验证登录" : "");
    }

    static Object securityCode(Backend.Call call) {
        String phone = call.s("account");
        if (!phone.matches("1\\d{10}")) {
            return reply(true, 1, "请输入正确的手机号");
        }
        String code = String.format("%04d", new Random().nextInt(10000));
        CODES.put(phone, code);
        JsonObject body = reply(false, 0, "验证码已发送");
        body.addProperty("Code", code);
        return body;
    }

    /**
     * With the SMS code sent to the phone: logs in an account (ErrCode 0) or answers ErrCode 2 for
     * a phone without one. With a Douyin code as well: creates the account bound to it.
     */
    static Object login(Backend.Call call) {
        String phone = call.s("account");
        String code = CODES.get(phone);
        if (code == null || !code.equals(call.s("phoneVerifyCode"))) {
            return reply(true, 1, "验证码错误");
        }
        JsonObject user = Backend.find(users(), "Account", phone);
        if (user == null) {
            if (!call.s("code").startsWith("dy-")) {
                return reply(false, 2, "该手机号未注册，请先授权抖音");
            }
            user = new JsonObject();
            user.addProperty("Id", Backend.nextId(users(), "Id"));
            user.addProperty("Account", phone);
            user.addProperty("Verify", false);
            user.addProperty("NickName", "抖音用户" + phone.substring(7));
            user.addProperty("MobilePhoneNumber", phone);
            user.addProperty("HeadImage", "http://img.example/user/new.png");
            user.addProperty("SellBusinessGradeId", 0);
            user.add("ClassIdList", new JsonArray());
            user.add("ClassNameList", new JsonArray());
            user.addProperty("Brokerage", 0);
            user.addProperty("BrokerageTotal", 0);
            users().add(user);
        }
        JsonObject body = reply(false, 0, "登录成功");
        body.addProperty("SysNo", user.get("Id").getAsInt());
        body.addProperty("Token", session(user.get("Id").getAsInt()));
        return body;
    }

    static Object logOut(Backend.Call call) {
        JsonObject user = Backend.find(users(), "Account", call.s("account"));
        Integer id = SESSIONS.get(call.s("token"));
        if (user == null || id == null || id != user.get("Id").getAsInt()) {
            return reply(true, 1, "账号未登录");
        }
        SESSIONS.remove(call.s("token"));
        return reply(false, 0, "已退出");
    }

    static Object customerInfo(Backend.Call call) {
        JsonObject user = user(call.i("userId"));
        if (user == null) {
            return reply(true, 1, "用户不存在");
        }
        JsonObject body = user.deepCopy();
        body.addProperty("IsError", false);
        body.remove("Verify");
        return body;
    }
}
