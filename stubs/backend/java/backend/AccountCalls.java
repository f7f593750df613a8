package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in's account calls: check an account, send an SMS code, log in and out, user info,
 * version, and the Mine tab's figures: mission counts by status, the team (users whose
 * InviterId is the user, and theirs) by payment. An account marked "Verify" must use the
 * verify-login screen; a phone without an account logs in only after a Douyin authorization
 * (code "dy-…" from the SDK stand-in), and the new account is invited by the pId sent.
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
        Backend.route(AccountCalls::taskCount, "GetMyDsTaskCount");
        Backend.route(AccountCalls::subordinateCount, "SubordinateCount");
        Backend.route(AccountCalls::subordinate, "Subordinate");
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

    /** Whether the session of this token is open (a logout closes it). */
    public static boolean signedIn(String token) {
        return SESSIONS.containsKey(token);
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
            user.addProperty("InviterId", call.i("pId"));
            user.addProperty("Amount", 0);
            user.addProperty("RegisterDate", "/Date(" + System.currentTimeMillis() + "+0800)/");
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
        for (String inner : new String[]{"Verify", "InviterId", "Amount", "RegisterDate"}) {
            body.remove(inner);
        }
        return body;
    }

    /** "a,b,c": the user's missions (MissionCalls' orders) to be completed (status 10), under review (20), failed review (30). */
    static Object taskCount(Backend.Call call) {
        JsonArray orders = MissionCalls.ordersOf(call.i("id"));
        return Backend.ok(new JsonPrimitive(Backend.where(orders, "Status", 10).size() + ","
                + Backend.where(orders, "Status", 20).size() + "," + Backend.where(orders, "Status", 30).size()));
    }

    /** A member has paid once he holds a VIP grade. */
    static boolean paid(JsonElement user) {
        return user.getAsJsonObject().get("SellBusinessGradeId").getAsInt() > 0;
    }

    /** The users invited by the user (type 0 unpaid, 1 paid) or by them (type 2, paid). */
    static JsonArray team(int id, int type) {
        JsonArray found = new JsonArray();
        for (JsonElement direct : Backend.where(users(), "InviterId", id)) {
            if (type == 2) {
                for (JsonElement second : Backend.where(users(), "InviterId", direct.getAsJsonObject().get("Id").getAsInt())) {
                    if (paid(second)) {
                        found.add(second);
                    }
                }
            } else if (paid(direct) == (type == 1)) {
                found.add(direct);
            }
        }
        return found;
    }

    /** "team,unpaid,paid,teamPaid", or "" for a user who has invited no one. */
    static Object subordinateCount(Backend.Call call) {
        int id = call.i("customerSysNo");
        int unpaid = team(id, 0).size();
        int paid = team(id, 1).size();
        int teamAll = 0;
        for (JsonElement direct : Backend.where(users(), "InviterId", id)) {
            teamAll += 1 + Backend.where(users(), "InviterId", direct.getAsJsonObject().get("Id").getAsInt()).size();
        }
        String data = teamAll == 0 ? "" : teamAll + "," + unpaid + "," + paid + "," + team(id, 2).size();
        return Backend.ok(new JsonPrimitive(data));
    }

    /** One page (10 rows) of the team members of one kind, as the invite list shows them. */
    static Object subordinate(Backend.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : team(call.i("customerSysNo"), call.i("type"))) {
            JsonObject member = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String name : new String[]{"Account", "Amount", "HeadImage", "Name", "NickName", "RegisterDate"}) {
                row.add(name, member.get(name));
            }
            JsonArray classes = member.getAsJsonArray("ClassNameList");
            row.addProperty("ClassId", member.get("SellBusinessGradeId").getAsInt());
            row.addProperty("ClassName", classes.size() > 0 ? classes.get(0).getAsString() : null);
            rows.add(row);
        }
        JsonObject data = Backend.page(rows, call.i("pageIndex"), 10);
        data.addProperty("CurrentPage", call.i("pageIndex"));
        data.addProperty("PageSize", 10);
        return Backend.ok(data);
    }
}
