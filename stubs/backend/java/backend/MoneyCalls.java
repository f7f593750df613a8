package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stand-in's calls for money and profile: balances, payout accounts (Alipay 10, bank 30),
 * banks, cash-out requests that become withdrawal records, withdrawal details, delivery addresses
 * (with the default one that the order form asks for) and reward applications. Cash-out and
 * saving an account need the token of an open session (AccountCalls), else they answer the
 * re-login codes the app checks (-100 and 1000).
 */
public final class MoneyCalls {

    static JsonObject sState;
    private static final int PAGE_SIZE = 10;
    /** Cash-out genre -> the balance it empties and the balance the income page shows. */
    private static final String[][] GENRES = {
            {"_OrderBrokerage", "B_OrderBrokerage"}, {"_DsTaskBrokerage", "B_DsTaskBrokerage"},
            {"OrderBrokerage_", "OrderBrokerage_B"}, {"DsTaskBrokerage_", "DsTaskBrokerage_B"}};

    private MoneyCalls() {
    }

    static void register() throws Exception {
        sState = Backend.seed("money");
        Backend.route(MoneyCalls::brokerage, "GetBrokerage");
        Backend.route(call -> Backend.ok(cards(call.i("id"), call.i("typeId"))), "GetCrReceiptCardList");
        Backend.route(call -> one(list("Cards"), "Id", call.i("id")), "GetCrReceiptCard");
        Backend.route(MoneyCalls::saveCard, "SaveCrReceiptCard");
        Backend.route(call -> delete(list("Cards"), "Id", call.i("id")), "DelCrReceiptCard");
        Backend.route(call -> Backend.ok(sState.get("Banks")), "GetBank");
        Backend.route(MoneyCalls::cashOut, "UsercashAdd");
        Backend.route(MoneyCalls::withdrawalList, "GetWithdrawalsList");
        Backend.route(MoneyCalls::details, "GetDetail");
        Backend.route(call -> Backend.ok(Backend.where(list("Addresses"), "CustomerSysNo", call.i("id"))), "GetAddressList");
        Backend.route(call -> one(list("Addresses"), "SysNo", call.i("id")), "GetAddress");
        Backend.route(MoneyCalls::defaultAddress, "GetAddrs");
        Backend.route(MoneyCalls::saveAddress, "SaveAddrs");
        Backend.route(call -> delete(list("Addresses"), "SysNo", call.i("id")), "DelAddrs");
        Backend.route(MoneyCalls::setDefault, "SaveIsDefault");
        Backend.route(MoneyCalls::rewardLog, "GetRewardLog");
        Backend.route(MoneyCalls::applyReward, "ApplicationReward");
    }

    static JsonArray list(String name) {
        return sState.getAsJsonArray(name);
    }

    /** The user's payout accounts of one type (10 Alipay, 30 bank card). */
    public static JsonArray cards(int user, int type) {
        return Backend.where(Backend.where(list("Cards"), "CrCustomerSysNo", user), "ReceiptType", type);
    }

    public static JsonArray withdrawals(int user) {
        return Backend.where(list("Withdrawals"), "CrCustomerSysNo", user);
    }

    public static JsonArray addresses(int user) {
        return Backend.where(list("Addresses"), "CustomerSysNo", user);
    }

    public static JsonArray rewards(int user) {
        return Backend.where(list("Rewards"), "CrCustomerSysNo", user);
    }

    /** The user's balances (zero for a user without any). */
    public static JsonObject balances(int user) {
        JsonObject found = Backend.find(list("Balances"), "CrCustomerSysNo", user);
        if (found == null) {
            found = new JsonObject();
            found.addProperty("CrCustomerSysNo", user);
            list("Balances").add(found);
        }
        return found;
    }

    static boolean session(String token, int user) {
        Integer id = AccountCalls.SESSIONS.get(token);
        return id != null && id == user;
    }

    static String now() {
        return "/Date(" + System.currentTimeMillis() + "+0800)/";
    }

    static long millis(JsonElement date) {
        String s = date.getAsString().replace("/Date(", "").replace(")/", "");
        return Long.parseLong(s.replaceAll("[+-]\\d{4}$", ""));
    }

    static Object one(JsonArray all, String key, int id) {
        JsonObject found = Backend.find(all, key, id);
        return found == null ? Backend.fail("记录不存在") : Backend.ok(found);
    }

    static Object delete(JsonArray all, String key, int id) {
        JsonObject found = Backend.find(all, key, id);
        if (found == null) {
            return Backend.fail("记录不存在");
        }
        all.remove(found);
        return Backend.answer(true, 200, "删除成功");
    }

    static Object brokerage(Backend.Call call) {
        JsonObject user = AccountCalls.user(call.i("id"));
        if (user == null) {
            return Backend.fail("用户不存在");
        }
        JsonObject data = balances(call.i("id")).deepCopy();
        for (String name : new String[]{"Brokerage", "BrokerageFreeze", "BrokerageTotal"}) {
            data.add(name, user.get(name));
        }
        return Backend.ok(data);
    }

    /** Adds (id 0) or modifies one of the user's accounts. */
    static Object saveCard(Backend.Call call) {
        int user = call.i("crCustomerSysNo");
        if (!session(call.s("token"), user)) {
            return Backend.answer(false, 1000, "登录已失效，请重新登录");
        }
        if (call.s("ReceiptName").isEmpty() || call.s("receiptAccountNumber").isEmpty()) {
            return Backend.fail("请填写完整的收款信息");
        }
        JsonObject card;
        if (call.i("id") == 0) {
            card = new JsonObject();
            card.addProperty("Id", Backend.nextId(list("Cards"), "Id"));
            card.addProperty("CrCustomerSysNo", user);
            card.addProperty("CreatedDate", now());
            list("Cards").add(card);
        } else {
            card = Backend.find(Backend.where(list("Cards"), "CrCustomerSysNo", user), "Id", call.i("id"));
            if (card == null) {
                return Backend.fail("账号不存在");
            }
        }
        card.addProperty("ReceiptType", call.i("receiptType"));
        card.addProperty("ReceiptName", call.s("ReceiptName"));
        card.addProperty("ReceiptAccountNumber", call.s("receiptAccountNumber"));
        card.addProperty("ReceiptBankName", call.s("receiptBankName"));
        card.addProperty("ReceiptBranchBankName", call.s("receiptBranchBankName"));
        return Backend.answer(true, 200, "保存成功");
    }

    /** Cashes out the whole exchangeable balance of the genre to the chosen account. */
    static Object cashOut(Backend.Call call) {
        int user = call.i("uid");
        if (!session(call.s("token"), user)) {
            return Backend.answer(false, -100, "登录已失效，请重新登录");
        }
        JsonObject card = Backend.find(Backend.where(list("Cards"), "CrCustomerSysNo", user), "Id", call.i("cardId"));
        if (card == null) {
            return Backend.fail("请选择兑换方式");
        }
        int genre = call.i("genre");
        if (genre < 3 || genre > 6) {
            return Backend.fail("兑换类型错误");
        }
        JsonObject balance = balances(user);
        String[] fields = GENRES[genre - 3];
        double amount = balance.has(fields[0]) ? balance.get(fields[0]).getAsDouble() : 0;
        if (amount <= 0) {
            return Backend.fail("当前没有可兑换的金额");
        }
        double shown = balance.has(fields[1]) ? balance.get(fields[1]).getAsDouble() : 0;
        balance.addProperty(fields[0], 0);
        balance.addProperty(fields[1], Math.max(0, Math.round((shown - amount) * 100) / 100.0));

        JsonArray mine = withdrawals(user);
        long begin = mine.size() == 0 ? System.currentTimeMillis()
                : millis(mine.get(mine.size() - 1).getAsJsonObject().get("EndSettlementDate")) + 86_400_000L;
        JsonObject record = new JsonObject();
        record.addProperty("Id", Backend.nextId(list("Withdrawals"), "Id"));
        record.addProperty("CrCustomerSysNo", user);
        record.addProperty("Amount", amount);
        record.addProperty("Fee", 0);
        record.addProperty("TotalAmount", amount);
        record.addProperty("PaymentType", card.get("ReceiptType").getAsInt());
        record.addProperty("PaymentCode", call.s("pay_code"));
        record.addProperty("PaymentName", call.s("to_name"));
        record.addProperty("PaymentAccountNumber", call.s("cash_account"));
        record.addProperty("PaymentBankName", call.s("to_bank"));
        record.addProperty("Genre", genre);
        record.addProperty("Status", 10);
        record.addProperty("InvalidRemark", "");
        record.addProperty("CreatedDate", now());
        record.addProperty("BeginSettlementDate", "/Date(" + Math.min(begin, System.currentTimeMillis()) + "+0800)/");
        record.addProperty("EndSettlementDate", now());
        list("Withdrawals").add(record);
        return Backend.answer(true, 200, "申请成功，请等待审核");
    }

    /** Page `id` (from 1) of the user's records, newest first; status 0 means every status. */
    static Object withdrawalList(Backend.Call call) {
        JsonArray mine = withdrawals(call.i("uid"));
        JsonArray chosen = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (call.i("status") == 0 || mine.get(i).getAsJsonObject().get("Status").getAsInt() == call.i("status")) {
                chosen.add(mine.get(i));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("Id", call.i("uid"));
        data.addProperty("TotalPage", (chosen.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.add("PredepositCashList", Backend.page(chosen, call.i("id"), PAGE_SIZE).get("Rows"));
        return Backend.ok(data);
    }

    /** The income rows of the settlement period that ends on endDate (yyyy-MM-dd). */
    static Object details(Backend.Call call) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray rows = new JsonArray();
        for (JsonElement element : withdrawals(call.i("id"))) {
            JsonObject record = element.getAsJsonObject();
            long end = millis(record.get("EndSettlementDate"));
            if (!day.format(new Date(end)).equals(call.s("endDate"))) {
                continue;
            }
            long begin = millis(record.get("BeginSettlementDate"));
            for (JsonElement detail : Backend.where(list("Details"), "CrCustomerSysNo", call.i("id"))) {
                long at = millis(detail.getAsJsonObject().get("CreatedDate"));
                if (at >= begin && at <= end) {
                    rows.add(detail);
                }
            }
        }
        return Backend.ok(rows);
    }

    /** The names of province, city and region of a level-3 area id (CommonCalls' tree), or null. */
    static String[] area(int id) {
        for (JsonElement province : CommonCalls.sState.getAsJsonArray("AreaList")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("Childs")) {
                JsonObject region = Backend.find(city.getAsJsonObject().getAsJsonArray("Childs"), "Id", id);
                if (region != null) {
                    return new String[]{province.getAsJsonObject().get("Name").getAsString(),
                            city.getAsJsonObject().get("Name").getAsString(), region.get("Name").getAsString()};
                }
            }
        }
        return null;
    }

    /** Adds (id 0) or modifies one of the user's addresses. */
    static Object saveAddress(Backend.Call call) {
        int user = call.i("customerSysNo");
        String[] names = area(call.i("areaSysNo"));
        if (names == null) {
            return Backend.fail("请选择所在地区");
        }
        if (call.s("name").isEmpty() || call.s("mobilePhoneNumber").isEmpty() || call.s("streetAddress").isEmpty()) {
            return Backend.fail("请填写完整的收货信息");
        }
        JsonObject address;
        if (call.i("id") == 0) {
            address = new JsonObject();
            address.addProperty("SysNo", Backend.nextId(list("Addresses"), "SysNo"));
            address.addProperty("CustomerSysNo", user);
            list("Addresses").add(address);
        } else {
            address = Backend.find(addresses(user), "SysNo", call.i("id"));
            if (address == null) {
                return Backend.fail("地址不存在");
            }
        }
        address.addProperty("Name", call.s("name"));
        address.addProperty("MobilePhoneNumber", call.s("mobilePhoneNumber"));
        address.addProperty("AreaSysNo", call.i("areaSysNo"));
        address.addProperty("Province", names[0]);
        address.addProperty("City", names[1]);
        address.addProperty("Region", names[2]);
        address.addProperty("StreetAddress", call.s("streetAddress"));
        address.addProperty("ZipCode", call.s("zipCode"));
        address.addProperty("IsDefault", call.i("isDefault"));
        return Backend.answer(true, 200, "保存成功");
    }

    /**
     * The address the order form fills in: the user's default one, else the first (an address is
     * added as not default), none without any. Its area id is the region's.
     */
    static Object defaultAddress(Backend.Call call) {
        JsonArray mine = addresses(call.i("customerSysNo"));
        JsonObject found = Backend.find(mine, "IsDefault", 1);
        if (found == null && mine.size() > 0) {
            found = mine.get(0).getAsJsonObject();
        }
        if (found == null) {
            return Backend.ok(JsonNull.INSTANCE);
        }
        JsonObject address = found.deepCopy();
        address.add("RegionSysNo", found.get("AreaSysNo"));
        return Backend.ok(address);
    }

    static Object setDefault(Backend.Call call) {
        JsonArray mine = addresses(call.i("customerSysNo"));
        if (Backend.find(mine, "SysNo", call.i("id")) == null) {
            return Backend.fail("地址不存在");
        }
        for (JsonElement address : mine) {
            address.getAsJsonObject().addProperty("IsDefault", address.getAsJsonObject().get("SysNo").getAsInt() == call.i("id") ? 1 : 0);
        }
        return Backend.answer(true, 200, "设置成功");
    }

    /** The user's applications of one type and status, a page at a time. */
    static Object rewardLog(Backend.Call call) {
        JsonArray chosen = Backend.where(Backend.where(rewards(call.i("crCustomerSysNo")), "BusinessType", call.i("BusinessType")),
                "Status", call.i("status"));
        JsonObject data = Backend.page(chosen, call.i("pageIndex"), PAGE_SIZE);
        data.addProperty("CurrentPage", Math.max(1, call.i("pageIndex")));
        data.addProperty("PageSize", PAGE_SIZE);
        return Backend.ok(data);
    }

    static Object applyReward(Backend.Call call) {
        JsonObject body = call.json();
        if (AccountCalls.user(body.get("CrCustomerSysNo").getAsInt()) == null) {
            return Backend.fail("用户不存在");
        }
        if (!body.has("Screenshots") || body.get("Screenshots").getAsString().isEmpty()) {
            return Backend.fail("请上传截图");
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("Id", Backend.nextId(list("Rewards"), "Id"));
        for (String name : new String[]{"CrCustomerSysNo", "DouYinAccount", "BusinessType", "BeginDate", "Screenshots", "Remark"}) {
            reward.add(name, body.has(name) ? body.get(name) : new JsonPrimitive(""));
        }
        if (body.has("BeginDate")) {
            reward.addProperty("BeginDate", "/Date(" + millis(body.get("BeginDate")) + "+0800)/");
        }
        reward.addProperty("Status", 10);
        reward.addProperty("Amount", 0);
        list("Rewards").add(reward);
        return Backend.answer(true, 200, "提交成功");
    }
}
