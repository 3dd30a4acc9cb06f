// Stand-in server routes: shops, their goods categories, nearby shops and favourite shops.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.StandInServer.Fail;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StandInServer server) {
        server.on("store-api/shop/findShopInfoByshopId", call -> shop(call.store, call.param("shopId")));
        server.on("store-api/shop/findShopUrl", call ->
                StandInServer.get().baseUrl() + "small-store/shop-page?shopId=" + call.param("shopId", ""));
        server.on("store-api/goodsType/findGoodsTypeList", call -> call.store.where("goodsTypes", type ->
                type.get("shopId").getAsString().equals(call.param("shopId"))
                        && GoodsRoutes.same(type.get("parentId"), call.param("parentId", "0"))));

        // 附近：商户类型，及按距离由近到远的商户（距离单位米）
        server.on("store-api/V1near/find/shopType", call -> call.store.table("shopTypes"));
        server.on("store-api/V1near/find/shop", call -> {
            String typeId = call.param("shopTypeId", "");
            double lat = Double.parseDouble(call.param("dimensionY", "0"));
            double lon = Double.parseDouble(call.param("longitudeX", "0"));
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement row : call.store.where("shops", shop -> typeId.isEmpty() || shop.get("shopTypeId").getAsString().equals(typeId))) {
                JsonObject shop = row.getAsJsonObject().deepCopy();
                shop.addProperty("distance", Math.round(distance(lat, lon,
                        shop.get("dimensionY").getAsDouble(), shop.get("longitudeX").getAsDouble())));
                shop.add("goodsVoList", Store.page(call.store.where("goods", goods ->
                        goods.get("shopId").getAsString().equals(shop.get("shopId").getAsString())), 1, 3));
                shops.add(shop);
            }
            Comparator<JsonObject> near = Comparator.comparingDouble(shop -> shop.get("distance").getAsDouble());
            shops.sort("desc".equals(call.param("orderBy")) ? near.reversed() : near);
            JsonArray rows = new JsonArray();
            shops.forEach(rows::add);
            int pageNo = call.intParam("pageNo", 1);
            int pageSize = call.intParam("pageSize", 10);
            int pages = (rows.size() + pageSize - 1) / pageSize;
            JsonObject data = new JsonObject();
            data.add("list", Store.page(rows, pageNo, pageSize));
            data.addProperty("currentPage", pageNo);
            data.addProperty("pageSize", pageSize);
            data.addProperty("previousPage", Math.max(1, pageNo - 1));
            data.addProperty("nextPage", Math.min(pages, pageNo + 1));
            data.addProperty("total", rows.size());
            data.addProperty("totalPages", pages);
            return data;
        });

        // 收藏店铺：查状态、收藏、取消、分页列出所收藏的店铺
        server.on("store-api/collect/isCollect", call ->
                collect(call.store, call.param("customerId", ""), call.param("shopId", "")) != null);
        server.on("store-api/collect/addCollect", call -> {
            String customerId = call.customer().get("customerId").getAsString();
            String shopId = shop(call.store, call.param("shopId")).get("shopId").getAsString();
            if (collect(call.store, customerId, shopId) == null) {
                JsonObject collect = new JsonObject();
                collect.addProperty("collectId", Long.parseLong(call.store.nextId()));
                collect.addProperty("customerId", customerId);
                collect.addProperty("shopId", shopId);
                collect.addProperty("createDate", Store.now());
                call.store.table("collects").add(collect);
            }
            return true;
        });
        server.on("store-api/collect/cancelCollect", call -> {
            JsonObject collect = collect(call.store, call.customer().get("customerId").getAsString(), call.param("shopId", ""));
            if (collect == null) {
                throw new Fail("COLLECT-NOT-EXIST", "未收藏该店铺");
            }
            call.store.table("collects").remove(collect);
            return true;
        });
        server.on("store-api/collect/findCollectShopPage", call -> {
            JsonArray shops = new JsonArray();
            for (JsonElement collect : call.store.where("collects", c -> c.get("customerId").getAsString().equals(call.param("customerId")))) {
                shops.add(shop(call.store, collect.getAsJsonObject().get("shopId").getAsString()));
            }
            return GoodsRoutes.pageInfo(shops, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
    }

    static JsonObject shop(Store store, String shopId) {
        JsonObject shop = shopId == null ? null : store.find("shops", "shopId", shopId);
        if (shop == null) {
            throw new Fail("SHOP-NOT-EXIST", "店铺不存在");
        }
        return shop;
    }

    private static JsonObject collect(Store store, String customerId, String shopId) {
        for (JsonElement row : store.table("collects")) {
            JsonObject collect = row.getAsJsonObject();
            if (collect.get("customerId").getAsString().equals(customerId) && collect.get("shopId").getAsString().equals(shopId)) {
                return collect;
            }
        }
        return null;
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
