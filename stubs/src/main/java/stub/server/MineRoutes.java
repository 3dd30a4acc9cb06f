// Stand-in server routes: the Mine tab's customer figures, coupons, points and referrals.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.StandInServer.Fail;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StandInServer server) {
        // 顾客信息：余额（分）、豆豆、积分等，不带密码
        server.on("store-api/customer/findCustomerInfo", call -> {
            JsonObject data = WalletRoutes.customer(call.store, call.param("customerId")).deepCopy();
            data.remove("password");
            return data;
        });

        // 我的优惠券：按状态（0 未使用、1 已使用、2 已过期）分页，带上券种的名称与金额
        server.on("store-api/couponProvider/findCouponPage", call -> {
            String customerId = call.param("customerId", "");
            String state = call.param("state", "0");
            JsonArray rows = new JsonArray();
            for (JsonElement row : call.store.where("coupons", c -> c.get("customerId").getAsString().equals(customerId)
                    && c.get("state").getAsString().equals(state))) {
                JsonObject coupon = row.getAsJsonObject().deepCopy();
                JsonObject type = couponType(call.store, coupon.get("couponTypeId").getAsString());
                for (String field : new String[]{"couponTypeName", "couponType", "reachAmount", "reduceAmount", "cashAmount"}) {
                    coupon.add(field, type.get(field));
                }
                rows.add(coupon);
            }
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
        // 领券中心：平台券（不属于会员卡），isGet 表示手里有未用的同类券
        server.on("store-api/couponProviderType/getCouponCenter", call -> withIsGet(call.store,
                call.store.where("couponTypes", t -> t.get("vipTypeId").isJsonNull()), call.param("customerId", "")));
        // 会员卡的券
        server.on("store-api/couponProvider/findVipCouponTypeList", call -> withIsGet(call.store,
                call.store.where("couponTypes", t -> GoodsRoutes.same(t.get("vipTypeId"), call.param("vipTypeId", ""))),
                call.param("customerId", "")));
        // 领券：同类券用完才能再领，领完为止
        server.on("store-api/couponProvider/getCoupon", call -> {
            String customerId = WalletRoutes.customer(call.store, call.param("customerId")).get("customerId").getAsString();
            JsonObject type = couponType(call.store, call.param("couponTypeId", ""));
            if (hasUnused(call.store, customerId, type)) {
                throw new Fail("COUPON-HAS-BEEN-GOT", "请使用完同类优惠券再领取");
            }
            if (type.get("receivedNumber").getAsInt() >= type.get("number").getAsInt()) {
                throw new Fail("COUPON-NOT-ENOUGH", "优惠券已领完");
            }
            type.addProperty("receivedNumber", type.get("receivedNumber").getAsInt() + 1);
            JsonObject coupon = new JsonObject();
            coupon.addProperty("couponId", Long.parseLong(call.store.nextId()));
            coupon.addProperty("customerId", customerId);
            coupon.add("couponTypeId", type.get("couponTypeId"));
            coupon.addProperty("state", "0");
            coupon.addProperty("createDate", Store.now());
            coupon.addProperty("expiryDate", daysLater(type.get("validDate").getAsInt()));
            call.store.table("coupons").add(coupon);
            return null;
        });
        // 券适用的商品（带店铺名与地址）；不限商品的券让用户回首页选购
        server.on("store-api/couponProvider/myCouponOfGoodsPageByPlatform", call -> {
            JsonObject type = couponType(call.store, call.param("couponTypeId", ""));
            JsonArray goodsNos = type.getAsJsonArray("goodsNoList");
            if (goodsNos.size() == 0) {
                throw new Fail("REDIRECT-PLATFORM-HOME", "全场通用，请到首页选购");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement goodsNo : goodsNos) {
                JsonObject goods = GoodsRoutes.goods(call.store, goodsNo.getAsString()).deepCopy();
                JsonObject shop = ShopRoutes.shop(call.store, goods.get("shopId").getAsString());
                for (String field : new String[]{"shopName", "province", "city", "area", "shopAddress", "cellphone"}) {
                    goods.add(field, shop.get(field));
                }
                goods.add("couponTypeId", type.get("couponTypeId"));
                rows.add(goods);
            }
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });

        // 积分明细：新的在前；content 给出时只要含它的记录（如 RELEASE）
        server.on("store-api/customer/integral/page", call -> {
            String customerId = call.param("customerId", "");
            String content = call.param("content", "");
            List<JsonElement> sorted = new ArrayList<>();
            call.store.where("integralRecords", r -> r.get("customerId").getAsString().equals(customerId)
                    && r.get("content").getAsString().contains(content)).forEach(sorted::add);
            sorted.sort(Comparator.comparing((JsonElement r) -> r.getAsJsonObject().get("createDate").getAsString()).reversed());
            JsonArray rows = new JsonArray();
            sorted.forEach(rows::add);
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
        // 积分与豆豆的有效期说明
        server.on("store-api/customer/config", call -> {
            JsonObject config = call.store.find("customerConfigs", "providerId", call.param("providerId", ""));
            if (config == null) {
                throw new Fail("CONFIG-NOT-EXIST", "暂无配置");
            }
            return config;
        });

        // 分享记录：我分享注册的会员，可只看已实名的
        server.on("app-api/shareLogs", call -> {
            String memberId = call.param("memberId", "");
            String realState = call.param("realState", "");
            JsonArray rows = call.store.where("shareLogs", log -> log.get("memberId").getAsString().equals(memberId)
                    && (realState.isEmpty() || log.get("realState").getAsString().equals(realState)));
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
    }

    private static JsonObject couponType(Store store, String couponTypeId) {
        JsonObject type = store.find("couponTypes", "couponTypeId", couponTypeId);
        if (type == null) {
            throw new Fail("COUPON-NOT-EXIST", "优惠券不存在");
        }
        return type;
    }

    private static boolean hasUnused(Store store, String customerId, JsonObject type) {
        String typeId = type.get("couponTypeId").getAsString();
        return store.where("coupons", c -> c.get("customerId").getAsString().equals(customerId)
                && c.get("couponTypeId").getAsString().equals(typeId) && "0".equals(c.get("state").getAsString())).size() > 0;
    }

    private static JsonArray withIsGet(Store store, JsonArray types, String customerId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : types) {
            JsonObject type = row.getAsJsonObject().deepCopy();
            type.addProperty("isGet", hasUnused(store, customerId, type) ? "1" : "0");
            rows.add(type);
        }
        return rows;
    }

    private static String daysLater(int days) {
        return LocalDateTime.now().plusDays(days).format(Store.TIME);
    }
}
