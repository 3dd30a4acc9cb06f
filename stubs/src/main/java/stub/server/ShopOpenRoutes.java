// Stand-in server routes: opening a shop. The fee grades of each merchant identity, the customer's
// fee orders and their payment, the shop application (photos, categories, AMap geocoding of the
// address) and the customer's shop that it creates.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

import stub.server.StandInServer.Fail;
import stub.server.StandInServer.Raw;

final class ShopOpenRoutes {

    /** Where the AMap stand-in puts every address it is asked about (longitude,latitude). */
    private static final String LOCATION = "116.397428,39.909230";

    private ShopOpenRoutes() {
    }

    static void register(StandInServer server) {
        // 最近的店铺（开店申请）：无则 data 为 null
        server.on("store-api/shop/getLatestShopInfoByCustomerId", call -> latestShop(call.store, call.param("customerId", "")));
        server.on("store-api/shop/findShopByshopId", call -> {
            JsonObject shop = call.store.find("shops", "shopId", call.param("shopId", ""));
            if (shop == null) {
                throw new Fail("SHOP-NOT-EXIST", "店铺不存在");
            }
            return shop;
        });
        // 开店信息：各身份的费用，及该顾客最近一笔开店订单与是否已缴费
        server.on("store-api/openShop/findOpenShopInfo", call -> {
            JsonObject order = latestOrder(call.store, call.param("customerId", ""), call.param("openShopType", "OPEN"));
            JsonObject data = new JsonObject();
            data.addProperty("isPay", order != null && "1".equals(order.get("state").getAsString()) ? "Y" : "N");
            data.addProperty("openShopOrderNo", order == null ? "" : order.get("openShopOrderNo").getAsString());
            data.add("openShopList", call.store.table("openShopGrades"));
            return data;
        });
        server.on("store-api/openShop/findOpenShopOrderInfo", call -> order(call.store, call.param("openShopOrderNo", "")));
        // 开店订单：金额取该身份的开店费（升级取升级费），未支付
        server.on("store-api/openShop/createOpenShopOrder", call -> {
            String type = call.param("openShopType", "OPEN");
            JsonObject grade = call.store.find("openShopGrades", "shopIdentity", call.param("shopIdentity", ""));
            if (grade == null) {
                throw new Fail("SHOP-IDENTITY-NOT-EXIST", "商家身份不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("openShopOrderNo", "OS" + call.store.nextId());
            order.addProperty("providerId", call.param("providerId", ""));
            order.addProperty("customerId", call.param("customerId", ""));
            order.addProperty("shopIdentity", grade.get("shopIdentity").getAsString());
            order.addProperty("openShopType", type);
            order.add("amount", grade.get("OPEN".equals(type) ? "amount" : "upgradeAmount"));
            order.addProperty("state", "0");
            order.addProperty("orderDate", Store.now());
            order.addProperty("payFrom", "");
            call.store.table("openShopOrders").add(order);
            return order.get("openShopOrderNo").getAsString();
        });
        // 开店费支付：0 元即付清；微信、支付宝给出收款码，订单仍未支付
        server.on("store-api/pay/createOpenShopPayOrder", call -> {
            JsonObject order = order(call.store, call.param("openShopOrderNo", ""));
            if (!"0".equals(order.get("state").getAsString())) {
                throw new Fail("ORDER-PAID", "订单已支付");
            }
            if (order.get("amount").getAsInt() > 0) {
                return WalletRoutes.qrAnswer(order.get("openShopOrderNo").getAsString());
            }
            order.addProperty("state", "1");
            order.addProperty("payFrom", call.param("payMethodEnum", ""));
            order.addProperty("stateDate", Store.now());
            return Collections.singletonMap("data", "");
        });
        server.on("store-api/openShop/findOpenShopOrderPage", call -> {
            String customerId = call.param("customerId", "");
            JsonArray orders = call.store.where("openShopOrders", order -> order.get("customerId").getAsString().equals(customerId));
            return GoodsRoutes.pageInfo(orders, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });

        // 开店申请：经营类目、图片上传、提交后店铺待审核（state -1）
        server.on("store-api/shopType/shopTypeList", call -> call.store.table("shopTypes"));
        server.on("store-api/upload-image", call ->
                Collections.singletonMap("imgPath", "https://files.example/" + call.param("catalog", "img") + "/" + call.store.nextId() + ".jpg"));
        server.on("store-api/shop/createShop", call -> {
            JsonObject customer = call.store.find("customers", "customerId", call.param("customerId", ""));
            if (customer == null) {
                throw new Fail("CUSTOMER-NOT-EXIST", "用户不存在");
            }
            JsonObject shop = call.body.deepCopy();
            shop.addProperty("shopId", call.store.nextId());
            shop.addProperty("state", -1);
            shop.addProperty("applyDate", Store.now());
            call.store.table("shops").add(shop);
            customer.addProperty("openShopId", shop.get("shopId").getAsString());
            return true;
        });
        // 高德地理编码（不在网关下，原样回答）：任何地址都落在同一点
        server.on("amap/v3/geocode/geo", call -> {
            JsonObject answer = new JsonObject();
            JsonArray geocodes = new JsonArray();
            String address = call.param("address", "");
            if (!address.isEmpty()) {
                JsonObject geocode = new JsonObject();
                geocode.addProperty("formatted_address", address);
                // Every non-empty address is placed at this one fixed point in this stub, unlike
                // AMap geocoding, which returns the location of the address it is given;
                // formatted_address simply echoes the address as sent.
                geocode.addProperty("location", LOCATION);
                geocodes.add(geocode);
            }
            answer.addProperty("status", "1");
            answer.addProperty("info", "OK");
            answer.addProperty("infocode", "10000");
            answer.addProperty("count", String.valueOf(geocodes.size()));
            answer.add("geocodes", geocodes);
            return new Raw(answer);
        });
    }

    private static JsonObject latestShop(Store store, String customerId) {
        JsonArray shops = store.where("shops", shop -> shop.has("customerId") && shop.get("customerId").getAsString().equals(customerId));
        return shops.size() == 0 ? null : shops.get(shops.size() - 1).getAsJsonObject();
    }

    private static JsonObject latestOrder(Store store, String customerId, String type) {
        JsonObject latest = null;
        for (JsonElement row : store.table("openShopOrders")) {
            JsonObject order = row.getAsJsonObject();
            if (order.get("customerId").getAsString().equals(customerId) && order.get("openShopType").getAsString().equals(type)) {
                latest = order;
            }
        }
        return latest;
    }

    private static JsonObject order(Store store, String orderNo) {
        JsonObject order = store.find("openShopOrders", "openShopOrderNo", orderNo);
        if (order == null) {
            throw new Fail("ORDER-NOT-EXIST", "订单不存在");
        }
        return order;
    }
}
