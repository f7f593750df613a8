/*
 * Serves the shop and order calls from a seeded JSON state that register() loads into sState and
 * then maps each call name to a handler, so register() must run before order() or list() is used.
 * Handlers read and change the same JsonArrays in place, so an UpdateSoOrder that moves an order
 * from Status 55 to 60 shows up in later GetSoOrder filters. Backend.page pages the lists, with a
 * fixed size of 10 for orders, GetAllProduct and deliveries.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The stand-in's calls for home and shop (goods, adverts, search, orders and their logistics). Sample and mission
 * claims (CustomeSsampleApplication) and their logistics are MissionCalls', the delivery address (GetAddrs) is
 * MoneyCalls'. Orders: Status 55 waits for receipt, 60 is received.
 */
public final class ShopCalls {

    static JsonObject sState;

    private ShopCalls() {
    }

    static void register() throws Exception {
        sState = Backend.seed("shop");
        Backend.route(ShopCalls::home, "Home");
        Backend.route(ShopCalls::products, "GetDsDealerMallProducts");
        Backend.route(ShopCalls::goodsDescription, "GoodsDescription");
        Backend.route(call -> Backend.ok(Backend.where(list("AdTitles"), "Tag", call.i("tag"))), "GetFeAdvertItem");
        Backend.route(call -> Backend.ok(Backend.page(goodsIn("Tags", call.i("tag")), call.i("pageIndex"), 10)), "GetAllProduct");
        Backend.route(call -> Backend.ok(Backend.page(goodsIn("Groups", call.i("groupSysNo")), call.i("pageIndex"), call.i("pageSize"))), "GetAllHot");
        Backend.route(ShopCalls::orders, "GetSoOrder");
        Backend.route(ShopCalls::confirmReceive, "UpdateSoOrder");
        Backend.route(ShopCalls::orderDelivery, "GetLgDeliveryType");
        Backend.route(call -> {
            JsonObject order = order(call.i("soSysNo"));
            return Backend.ok(order == null ? new JsonArray() : order.get("Tracks"));
        }, "GetSoOrderExpress");
    }

    /** The order with this SysNo, or null. */
    public static JsonObject order(int sysNo) {
        return Backend.find(list("Orders"), "SysNo", sysNo);
    }

    /** One list of the state (Goods, Categories, Banners...), as the calls read and change it. */
    public static JsonArray list(String name) {
        return sState.getAsJsonArray(name);
    }

    /** The goods whose array field (Tags, Groups) holds the value. */
    static JsonArray goodsIn(String field, int value) {
        JsonArray found = new JsonArray();
        for (JsonElement goods : list("Goods")) {
            if (goods.getAsJsonObject().getAsJsonArray(field).contains(new JsonPrimitive(value))) {
                found.add(goods);
            }
        }
        return found;
    }

    static Object home(Backend.Call call) {
        JsonObject data = new JsonObject();
        data.add("FeAdvertItems", list("Banners"));
        data.add("FeAdvertItemsNo", list("CenterAds"));
        data.add("FeAdvertItemsTo", list("AdStrip"));
        data.add("ValidCategory", list("Categories"));
        return Backend.ok(data);
    }

    /** A search by title (key) or one category's goods (categorySysNo), paged. */
    static Object products(Backend.Call call) {
        JsonArray found;
        if (call.url.queryParameter("key") != null) {
            found = new JsonArray();
            for (JsonElement goods : list("Goods")) {
                if (goods.getAsJsonObject().get("Title").getAsString().contains(call.s("key").trim())) {
                    found.add(goods);
                }
            }
        } else {
            found = Backend.where(list("Goods"), "CategorySysNo", call.i("categorySysNo"));
        }
        return Backend.ok(Backend.page(found, call.i("pageIndex"), call.i("pageSize")));
    }

    static Object goodsDescription(Backend.Call call) {
        JsonObject goods = Backend.find(list("Goods"), "Id", call.i("dsDealerMallProductId"));
        if (goods == null) {
            return Backend.fail("商品不存在");
        }
        JsonArray images = new JsonArray();
        JsonArray urls = goods.has("Images") ? goods.getAsJsonArray("Images") : new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("DsDealerMallProductId", goods.get("Id").getAsInt());
            image.addProperty("DisplayOrder", i);
            image.add("ImageUrl", urls.get(i));
            image.addProperty("Status", 1);
            images.add(image);
        }
        JsonObject data = new JsonObject();
        data.add("DsDealerMallProduct", goods);
        data.add("DsDealerMallProductImage", images);
        data.addProperty("IsDouYinLink", goods.has("IsDouYinLink") && goods.get("IsDouYinLink").getAsBoolean());
        data.add("JsonData", Backend.find(list("Shops"), "DsDealerSysNo", goods.get("DsDealerSysNo").getAsInt()));
        data.addProperty("ProductDesc", goods.has("Desc") ? goods.get("Desc").getAsString() : "<p>" + goods.get("Title").getAsString() + "</p>");
        data.add("DsInspectionClaim", goods.has("Claim") ? goods.get("Claim") : sState.get("Claim"));
        return Backend.ok(data);
    }

    /** The user's orders: type 0 all, 1 waiting for receipt (Status 55), 2 received (Status 60). */
    static Object orders(Backend.Call call) {
        JsonArray mine = Backend.where(list("Orders"), "CustomerSysNo", call.i("id"));
        int type = call.i("type");
        JsonArray found = type == 0 ? mine : Backend.where(mine, "Status", type == 1 ? 55 : 60);
        return Backend.ok(Backend.page(found, call.i("pageIndex"), 10));
    }

    static Object confirmReceive(Backend.Call call) {
        JsonObject order = order(call.i("sysno"));
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if (order.get("Status").getAsInt() != 55) {
            return Backend.fail("该订单当前不能确认收货");
        }
        order.addProperty("Status", 60);
        return Backend.answer(true, 200, "收货成功");
    }

    /** The parcel of one order as MineOrderInfo rows (none before it ships). */
    static Object orderDelivery(Backend.Call call) {
        JsonObject order = order(call.i("id"));
        JsonArray rows = new JsonArray();
        if (order != null && !order.get("ExpressNo").getAsString().isEmpty()) {
            JsonObject row = new JsonObject();
            row.add("SysNo", order.get("SysNo"));
            row.add("DeliveryTypeName", order.get("DeliveryTypeName"));
            row.add("ExpressNo", order.get("ExpressNo"));
            rows.add(row);
        }
        return Backend.ok(Backend.page(rows, 1, 10));
    }
}
