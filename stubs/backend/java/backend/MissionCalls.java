package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's calls for missions and samples: mission groups (banners), types, missions by type
 * with their details, the recommended ones, applying for a mission, a goods sample or a sample
 * package (CustomeSsampleApplication, also sent by the goods screens), my missions by status with cancel,
 * proof submit and logistics, my samples and packages by status with confirm receipt and logistics,
 * the package catalogue with its contents, and the bills of a month. Goods ids are ShopCalls'.
 */
public final class MissionCalls {

    static JsonObject sState;
    /** Users who authorized Douyin (seeded, or a "dy-" code sent with a Douyin claim). */
    static final Set<Integer> DOUYIN = new HashSet<>();
    static final int PAGE_SIZE = 10;

    private MissionCalls() {
    }

    static void register() throws Exception {
        sState = Backend.seed("mission");
        DOUYIN.clear();
        for (JsonElement id : sState.getAsJsonArray("DouYinAuthorized")) {
            DOUYIN.add(id.getAsInt());
        }
        // more missions of one type, so that its list has a second page
        JsonObject more = sState.getAsJsonObject("MoreTasks");
        JsonObject template = Backend.find(tasks(), "Type", more.get("Type").getAsInt());
        for (int i = 1; i <= more.get("Count").getAsInt(); i++) {
            JsonObject task = template.deepCopy();
            task.addProperty("Id", Backend.nextId(tasks(), "Id"));
            task.addProperty("Name", template.get("TypeName").getAsString() + " " + i);
            task.addProperty("Title", "日常推广 " + i);
            task.addProperty("Amount", more.get("Amount").getAsInt());
            task.addProperty("Quantity", more.get("Quantity").getAsInt());
            task.addProperty("IsRecom", 0);
            tasks().add(task);
        }
        Backend.route(call -> Backend.ok(sState.get("Groups")), "GetGroup");
        Backend.route(MissionCalls::types, "GetDsTaskType");
        Backend.route(call -> Backend.ok(Backend.where(tasks(), "IsRecom", 1)), "GetRecomDsTask");
        Backend.route(MissionCalls::tasksOfType, "GetDsTask");
        Backend.route(call -> Backend.ok(Backend.find(tasks(), "Id", call.i("dsTaskId"))), "GetDsTaskDetail");
        Backend.route(MissionCalls::apply, "CustomeSsampleApplication");
        Backend.route(MissionCalls::myMissions, "GetMyDsTask");
        Backend.route(MissionCalls::cancel, "CancelDsTask");
        Backend.route(MissionCalls::submitProof, "CreateDsTaskOrderDetail");
        Backend.route(MissionCalls::missionLogistics, "Logistics");
        Backend.route(MissionCalls::myInspectionOrders, "GetMyDsInspectionOrder");
        Backend.route(MissionCalls::confirmReceipt, "ConfirmReceipt");
        Backend.route(MissionCalls::sampleLogistics, "GetExpress");
        Backend.route(MissionCalls::packages, "GetDsSamplePackageSearch");
        Backend.route(MissionCalls::packageProducts, "GetDsDealerMallProduct");
        Backend.route(MissionCalls::bills, "GetFnBillDetailList");
    }

    static JsonArray tasks() {
        return sState.getAsJsonArray("Tasks");
    }

    static JsonArray orders() {
        return sState.getAsJsonArray("Orders");
    }

    /** The sample and package orders, oldest first: the tests read a new one after a claim. */
    public static JsonArray inspectionOrders() {
        return sState.getAsJsonArray("InspectionOrders");
    }

    /** The mission orders of a user, newest first: the tests read these after an apply. */
    public static JsonArray ordersOf(int userId) {
        JsonArray found = new JsonArray();
        JsonArray all = Backend.where(orders(), "CustomerSysNo", userId);
        for (int i = all.size() - 1; i >= 0; i--) {
            found.add(all.get(i));
        }
        return found;
    }

    public static JsonObject order(int id) {
        return Backend.find(orders(), "Id", id);
    }

    public static JsonObject task(int id) {
        return Backend.find(tasks(), "Id", id);
    }

    public static JsonObject inspectionOrder(int id) {
        return Backend.find(inspectionOrders(), "DsInspectionOrderId", id);
    }

    /** The class ids a user belongs to, plus 0 (every user's class). */
    static Set<Integer> classes(int userId) {
        Set<Integer> classes = new HashSet<>();
        classes.add(0);
        JsonObject user = AccountCalls.user(userId);
        if (user != null) {
            for (JsonElement id : user.getAsJsonArray("ClassIdList")) {
                classes.add(id.getAsInt());
            }
        }
        return classes;
    }

    /** The mission types open to the user's classes. */
    static Object types(Backend.Call call) {
        Set<Integer> classes = classes(call.i("customerSysNo"));
        JsonArray found = new JsonArray();
        for (JsonElement type : sState.getAsJsonArray("Types")) {
            if (classes.contains(type.getAsJsonObject().get("CaClassId").getAsInt())) {
                found.add(type);
            }
        }
        return Backend.ok(found);
    }

    /** {CurrentPage, PageSize, TotalRows, Rows} of a filtered list. */
    static JsonObject paged(JsonArray all, int pageIndex, int pageSize) {
        JsonObject data = Backend.page(all, pageIndex, pageSize);
        data.addProperty("CurrentPage", Math.max(pageIndex, 1));
        data.addProperty("PageSize", pageSize);
        return data;
    }

    /** The missions of a type (classId 0: of every class), page by page. */
    static Object tasksOfType(Backend.Call call) {
        JsonArray found = Backend.where(tasks(), "Type", call.i("type"));
        if (call.i("classId") != 0) {
            found = Backend.where(found, "CaClassId", call.i("classId"));
        }
        return Backend.ok(paged(found, call.i("pageIndex"), PAGE_SIZE));
    }

    /**
     * Applies for a mission (dsTaskId) or asks for a goods sample (dsTaskId 0). A Douyin claim
     * (pop 1) first needs a Douyin authorization: without a "dy-" code it answers StatusCode -1.
     */
    static Object apply(Backend.Call call) {
        int userId = call.i("customerSysNo");
        if (AccountCalls.user(userId) == null) {
            return Backend.answer(false, 1, "请先登录");
        }
        if (call.i("pop") == 1 && !DOUYIN.contains(userId)) {
            if (!call.s("code").startsWith("dy-")) {
                return Backend.answer(true, -1, "请先授权抖音账号");
            }
            DOUYIN.add(userId);
        }
        int taskId = call.i("dsTaskId");
        if (taskId == 0) {
            return applySample(call, userId);
        }
        JsonObject task = task(taskId);
        if (task == null) {
            return Backend.answer(false, 1, "任务不存在");
        }
        if (task.get("Quantity").getAsInt() <= 0) {
            return Backend.answer(false, 1, "该任务已被领完");
        }
        if (!classes(userId).contains(task.get("CaClassId").getAsInt())) {
            return Backend.answer(false, 1, "没有权限申请该任务");
        }
        for (JsonElement mine : Backend.where(orders(), "CustomerSysNo", userId)) {
            JsonObject order = mine.getAsJsonObject();
            if (order.get("DsTaskId").getAsInt() == taskId && order.get("Status").getAsInt() != -10) {
                return Backend.answer(false, 1, "您已申请过该任务");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("Id", Backend.nextId(orders(), "Id"));
        order.addProperty("DsTaskId", taskId);
        order.addProperty("CustomerSysNo", userId);
        order.addProperty("Status", 10);
        order.addProperty("ShipStatus", task.get("IsSample").getAsInt() == 1 ? 10 : 0);
        order.addProperty("Screenshot", "");
        order.addProperty("RefuseReason", "");
        order.addProperty("CreatedDate", "/Date(" + System.currentTimeMillis() + "+0800)/");
        receiver(order, call);
        orders().add(order);
        task.addProperty("Quantity", task.get("Quantity").getAsInt() - 1);
        task.addProperty("UseQuantity", task.get("UseQuantity").getAsInt() + 1);
        return Backend.answer(true, 0, "任务申请成功");
    }

    /**
     * A goods sample (the order form's type 10): to a complete delivery address, once per product;
     * or, with a dsSamplePackageId, a sample package.
     */
    static Object applySample(Backend.Call call, int userId) {
        if (call.i("dsSamplePackageId") != 0) {
            return applyPackage(call, userId);
        }
        int productId = call.i("dsDealerMallProductId");
        JsonObject goods = Backend.find(ShopCalls.list("Goods"), "Id", productId);
        if (goods == null) {
            return Backend.answer(false, 1, "商品不存在");
        }
        if (!addressComplete(call)) {
            return Backend.answer(false, 1, "请填写完整的收货信息");
        }
        for (JsonElement mine : Backend.where(Backend.where(inspectionOrders(), "CrCustomerSysNo", userId), "SalesType", 10)) {
            JsonObject done = mine.getAsJsonObject();
            if (done.get("DsDealerMallProductId").getAsInt() == productId && done.get("Status").getAsInt() != -10) {
                return Backend.answer(false, 1, "您已申请过该样品");
            }
        }
        JsonObject sample = new JsonObject();
        sample.addProperty("DsInspectionOrderId", Backend.nextId(inspectionOrders(), "DsInspectionOrderId"));
        sample.addProperty("CrCustomerSysNo", userId);
        sample.addProperty("SalesType", 10);
        sample.addProperty("Status", 10);
        sample.add("Title", goods.get("Title"));
        sample.add("ProductImage", goods.get("ProductImage"));
        sample.addProperty("DsDealerMallProductId", productId);
        sample.addProperty("Qty", 1);
        receiver(sample, call);
        inspectionOrders().add(sample);
        return Backend.answer(true, 0, "申请成功，请等待审核");
    }

    /** A sample package with places left, of one of the user's classes: the user's package order (20). */
    static Object applyPackage(Backend.Call call, int userId) {
        JsonObject pack = Backend.find(sState.getAsJsonArray("Packages"), "Id", call.i("dsSamplePackageId"));
        if (pack == null) {
            return Backend.answer(false, 1, "礼包不存在");
        }
        if (pack.get("Qty").getAsInt() <= 0) {
            return Backend.answer(false, 1, "该礼包已被领完");
        }
        if (!classes(userId).contains(pack.get("CaClassId").getAsInt())) {
            return Backend.answer(false, 1, "没有权限领取该礼包");
        }
        if (!addressComplete(call)) {
            return Backend.answer(false, 1, "请填写完整的收货信息");
        }
        JsonObject order = new JsonObject();
        int id = Backend.nextId(inspectionOrders(), "DsInspectionOrderId");
        order.addProperty("DsInspectionOrderId", id);
        order.addProperty("CrCustomerSysNo", userId);
        order.addProperty("SalesType", 20);
        order.addProperty("Status", 10);
        for (String field : new String[]{"Name", "Remarks", "CoverImage", "ScriptUrl"}) {
            order.add(field, pack.get(field));
        }
        order.add("SalesSysNo", pack.get("Id"));
        order.addProperty("OrderNumber", "P" + id);
        order.addProperty("CreatedDate", "/Date(" + System.currentTimeMillis() + "+0800)/");
        order.addProperty("Qty", 1);
        order.add("ExpressNo", JsonNull.INSTANCE);
        receiver(order, call);
        inspectionOrders().add(order);
        pack.addProperty("Qty", pack.get("Qty").getAsInt() - 1);
        return Backend.answer(true, 0, "领取成功，请等待审核");
    }

    static boolean addressComplete(Backend.Call call) {
        return !call.s("name").isEmpty() && !call.s("mobilePhoneNumber").isEmpty() && call.i("areaSysNo") != 0
                && !call.s("address").isEmpty();
    }

    /** The delivery details and Douyin link that the order form sends (empty from the other callers). */
    static void receiver(JsonObject record, Backend.Call call) {
        record.addProperty("ReceiveName", call.s("name"));
        record.addProperty("ReceivePhone", call.s("mobilePhoneNumber"));
        record.addProperty("ReceiveAreaSysNo", call.i("areaSysNo"));
        record.addProperty("ReceiveAddress", call.s("address"));
        record.addProperty("DouYinLink", call.s("douYinLink"));
    }

    /** My missions of a status, each with its mission's fields. */
    static Object myMissions(Backend.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : Backend.where(ordersOf(call.i("id")), "Status", call.i("status"))) {
            JsonObject order = element.getAsJsonObject();
            JsonObject task = task(order.get("DsTaskId").getAsInt());
            JsonObject row = new JsonObject();
            for (String field : new String[]{"Id", "DsTaskId", "Status", "ShipStatus", "Screenshot", "RefuseReason", "CreatedDate"}) {
                row.add(field, order.get(field));
            }
            for (String field : new String[]{"Amount", "Name", "Title", "ProductImage", "Rule", "IsSample"}) {
                row.add(field, task.get(field));
            }
            rows.add(row);
        }
        return Backend.ok(paged(rows, call.i("pageIndex"), PAGE_SIZE));
    }

    /** Only a mission still to do (10) can be cancelled; its place goes back to the mission. */
    static Object cancel(Backend.Call call) {
        JsonObject order = order(call.i("dsTaskOrderId"));
        if (order == null) {
            return Backend.answer(false, 1, "任务不存在");
        }
        if (order.get("Status").getAsInt() != 10) {
            return Backend.answer(false, 1, "当前状态不能取消");
        }
        order.addProperty("Status", -10);
        JsonObject task = task(order.get("DsTaskId").getAsInt());
        task.addProperty("Quantity", task.get("Quantity").getAsInt() + 1);
        return Backend.answer(true, 0, "取消成功");
    }

    /** Hands in the proof screenshots of a mission to do, under review or refused: it goes to review. */
    static Object submitProof(Backend.Call call) {
        JsonObject order = order(call.i("orderId"));
        if (order == null) {
            return Backend.answer(false, 1, "任务不存在");
        }
        int status = order.get("Status").getAsInt();
        if (status != 10 && status != 20 && status != 30) {
            return Backend.answer(false, 1, "当前状态不能提交");
        }
        if (call.s("screenshot").isEmpty()) {
            return Backend.answer(false, 1, "请上传截图");
        }
        order.addProperty("Screenshot", call.s("screenshot"));
        order.addProperty("Status", 20);
        order.addProperty("RefuseReason", "");
        return Backend.answer(true, 0, "提交成功");
    }

    /** The parcel of a mission's sample; none (null) before it ships. */
    static Object missionLogistics(Backend.Call call) {
        JsonObject order = order(call.i("id"));
        if (order == null) {
            return Backend.fail("任务不存在");
        }
        if (!order.has("ExpressNo")) {
            return Backend.ok(JsonNull.INSTANCE);
        }
        JsonObject data = new JsonObject();
        data.add("DeliveryTypeName", order.get("DeliveryTypeName"));
        data.add("ExpressNo", order.get("ExpressNo"));
        return Backend.ok(data);
    }

    /** My samples (salesType 10) or packages (20) of a status (0: all), page by page. */
    static Object myInspectionOrders(Backend.Call call) {
        JsonArray found = Backend.where(Backend.where(inspectionOrders(), "CrCustomerSysNo", call.i("crCustomerSysNo")),
                "SalesType", call.i("salesType"));
        if (call.i("status") != 0) {
            found = Backend.where(found, "Status", call.i("status"));
        }
        int pageSize = call.i("pageSize") > 0 ? call.i("pageSize") : PAGE_SIZE;
        JsonObject page = Backend.page(found, call.i("pageIndex"), pageSize);
        JsonObject data = new JsonObject();
        data.addProperty("PageIndex", Math.max(call.i("pageIndex"), 1));
        data.addProperty("PageSize", pageSize);
        data.addProperty("PageTotal", found.size());
        data.addProperty("PageCount", (found.size() + pageSize - 1) / pageSize);
        data.add("Data", page.get("Rows"));
        return Backend.ok(data);
    }

    /** Receipt (status 40) of a shipped order (20, 30 or 40) completes it (50). */
    static Object confirmReceipt(Backend.Call call) {
        JsonObject order = inspectionOrder(call.i("id"));
        if (order == null) {
            return Backend.answer(false, 1, "订单不存在");
        }
        int status = order.get("Status").getAsInt();
        if (call.i("status") != 40 || status < 20 || status > 40) {
            return Backend.answer(false, 1, "当前订单不能确认收货");
        }
        order.addProperty("Status", 50);
        return Backend.answer(true, 0, "收货成功");
    }

    static Object sampleLogistics(Backend.Call call) {
        JsonObject order = inspectionOrder(call.i("dsInspectionOrderId"));
        JsonArray data = new JsonArray();
        if (order != null && order.has("ExpressNo") && !order.get("ExpressNo").isJsonNull()) {
            JsonObject row = new JsonObject();
            row.add("DeliveryTypeName", order.get("DeliveryTypeName"));
            row.add("ExpressNo", order.get("ExpressNo"));
            data.add(row);
        }
        return Backend.ok(data);
    }

    /** The sample package catalogue of a class (0: all), page by page. */
    static Object packages(Backend.Call call) {
        JsonArray found = new JsonArray();
        for (JsonElement element : sState.getAsJsonArray("Packages")) {
            JsonObject pack = element.getAsJsonObject();
            if (call.i("CaClassId") == 0 || pack.get("CaClassId").getAsInt() == call.i("CaClassId")) {
                JsonObject row = pack.deepCopy();
                row.remove("Products");
                found.add(row);
            }
        }
        int pageSize = call.i("pageSize") > 0 ? call.i("pageSize") : PAGE_SIZE;
        JsonObject data = new JsonObject();
        data.addProperty("PageIndex", Math.max(call.i("pageIndex"), 1));
        data.addProperty("PageSize", pageSize);
        data.addProperty("PageTotal", found.size());
        data.addProperty("PageCount", (found.size() + pageSize - 1) / pageSize);
        data.add("Data", Backend.page(found, call.i("pageIndex"), pageSize).get("Rows"));
        return Backend.ok(data);
    }

    static Object packageProducts(Backend.Call call) {
        JsonObject pack = Backend.find(sState.getAsJsonArray("Packages"), "Id", call.i("dsSamplePackageId"));
        return Backend.ok(pack == null ? new JsonArray() : pack.get("Products"));
    }

    /** The month of a "yyyy-MM-dd HH:mm:ss" or "yyyy年MM月" text, as "yyyy-MM". */
    static String month(String date) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(date);
        return m.find() ? String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2))) : "";
    }

    /** A user's bills of one month, newest first, page by page, with the month's totals. */
    static Object bills(Backend.Call call) {
        String month = month(call.s("date"));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JsonArray found = new JsonArray();
        double income = 0;
        double expenditure = 0;
        JsonArray mine = Backend.where(sState.getAsJsonArray("Bills"), "CustomerSysNo", call.i("customerSysNo"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject bill = mine.get(i).getAsJsonObject();
            String created = bill.get("CreatedDate").getAsString();
            long millis = Long.parseLong(created.substring(6, created.indexOf('+')));
            if (format.format(new java.util.Date(millis)).equals(month)) {
                found.add(bill);
                double amount = bill.get("Amount").getAsDouble();
                if (amount < 0) {
                    expenditure -= amount;
                } else {
                    income += amount;
                }
            }
        }
        JsonObject data = paged(found, call.i("pageIndex"), PAGE_SIZE);
        data.addProperty("Income", income);
        data.addProperty("Expenditure", expenditure);
        return Backend.ok(data);
    }
}
