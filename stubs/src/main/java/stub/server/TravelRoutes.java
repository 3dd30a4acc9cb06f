// Stand-in server routes: the provider's travel activities, signing up by paying the deposit
// ("bail", in cents) and asking for it back; the beans and points that welfare goods cost.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.Call;
import stub.server.StandInServer.Fail;

final class TravelRoutes {

    private TravelRoutes() {
    }

    static void register(StandInServer server) {
        // 活动列表：isSignUp 按该顾客是否已交保证金
        server.on("store-api/activity/page", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : call.store.where("activities", a ->
                    WalletRoutes.same(a, "relateId", call.param("relateId")) && WalletRoutes.same(a, "state", call.param("state", "0")))) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                row.addProperty("isSignUp", signUp(call, call.param("customerId"), row.get("activityId").getAsString()) == null ? "N" : "Y");
                rows.add(row);
            }
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
        server.on("store-api/activity/info", call -> activity(call, call.param("activityId", "")));
        // 顾客的活动订单（保证金）
        server.on("store-api/activity/customer/page", call -> GoodsRoutes.pageInfo(call.store.where("activityOrders", o ->
                WalletRoutes.same(o, "customerId", call.param("customerId"))), call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        // 交保证金报名：余额凭短信验证码付清；微信、支付宝只给出付款码，不报名
        server.on("store-api/pay/createActivityPayOrder", call -> {
            JsonObject activity = activity(call, call.param("activityId", ""));
            JsonObject customer = call.customer();
            String customerId = customer.get("customerId").getAsString();
            if (signUp(call, customerId, activity.get("activityId").getAsString()) != null) {
                throw new Fail("ACTIVITY-SIGNED-UP", "您已报名该活动");
            }
            String sharePhone = call.param("sharePhone", "");
            if (!sharePhone.isEmpty() && call.store.find("customers", "mobile", sharePhone) == null) {
                throw new Fail("SHARE-PHONE-NOT-EXIST", "推荐人不存在");
            }
            String orderNo = "AO" + call.store.nextId();
            long bail = activity.get("bail").getAsLong();
            if (!"ACCOUNT".equals(call.param("payMethodEnum"))) {
                return WalletRoutes.qrAnswer(orderNo);
            }
            call.store.checkSms(call.param("phone", ""), call.param("code"));
            WalletRoutes.payFromBalance(call.store, customer, bail, "活动保证金" + orderNo);
            WalletRoutes.add(customer, "bail", bail);
            JsonObject order = new JsonObject();
            order.addProperty("activityOrderNo", orderNo);
            order.addProperty("customerId", customerId);
            order.add("activityId", activity.get("activityId"));
            order.add("activityName", activity.get("activityName"));
            order.addProperty("bail", bail);
            order.addProperty("sharePhone", sharePhone);
            order.addProperty("state", "0");
            order.addProperty("createDate", Store.now());
            call.store.table("activityOrders").add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", null);
            return data;
        });
        // 退保证金：订单转为退款中（1），保证金余额随之减少；答复退款单号
        server.on("store-api/refund/createActivityRefund", call -> {
            JsonObject order = call.store.find("activityOrders", "activityOrderNo", call.param("activityOrderNo", ""));
            if (order == null) {
                throw new Fail("ORDER-NOT-EXIST", "订单不存在");
            }
            if (!"0".equals(order.get("state").getAsString())) {
                throw new Fail("ORDER-REFUNDED", "保证金已申请退还");
            }
            order.addProperty("state", "1");
            WalletRoutes.add(WalletRoutes.customer(call.store, order.get("customerId").getAsString()), "bail", -order.get("bail").getAsLong());
            return "AR" + call.store.nextId();
        });
    }

    /**
     * 福利商品下单：豆豆商品（PENSION）按 pensionAmount、积分商品（INTEGRAL）按 integralAmount 乘数量，
     * 从顾客的豆豆（pension）或积分（integral）中扣除并记明细；不够时不下单。
     */
    static void spendBeansAndPoints(Call call, String customerId, List<JsonObject> orders) {
        long beans = 0;
        long points = 0;
        for (JsonObject order : orders) {
            for (JsonElement element : order.getAsJsonArray("orderGoodsList")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = call.store.find("goods", "goodsNo", line.get("goodsNo").getAsString());
                long num = line.get("goodsNum").getAsLong();
                if (WalletRoutes.same(goods, "goodsKind", "PENSION")) {
                    beans += Math.round(goods.get("pensionAmount").getAsDouble()) * num;
                } else if (WalletRoutes.same(goods, "goodsKind", "INTEGRAL")) {
                    points += Math.round(goods.get("integralAmount").getAsDouble()) * num;
                }
            }
        }
        if (beans == 0 && points == 0) {
            return;
        }
        JsonObject customer = WalletRoutes.customer(call.store, customerId);
        if (customer.get("pension").getAsLong() < beans) {
            throw new Fail("PENSION-NOT-ENOUGH", "玩豆豆不足");
        }
        if (customer.get("integral").getAsLong() < points) {
            throw new Fail("INTEGRAL-NOT-ENOUGH", "积分不足");
        }
        if (beans > 0) {
            WalletRoutes.add(customer, "pension", -beans);
            JsonObject log = new JsonObject();
            log.addProperty("customerId", customerId);
            log.addProperty("pension", -beans);
            log.addProperty("content", "兑换商品");
            log.addProperty("createDate", Store.now());
            call.store.table("pensionLogs").add(log);
        }
        if (points > 0) {
            WalletRoutes.add(customer, "integral", -points);
            JsonObject record = new JsonObject();
            record.addProperty("customerId", customerId);
            record.addProperty("content", "积分兑换商品");
            record.addProperty("integral", -points);
            record.addProperty("createDate", Store.now());
            call.store.table("integralRecords").add(record);
        }
        for (JsonObject order : orders) {
            order.addProperty("pension", beans);
            order.addProperty("integral", points);
        }
    }

    private static JsonObject activity(Call call, String activityId) {
        JsonObject activity = call.store.find("activities", "activityId", activityId);
        if (activity == null) {
            throw new Fail("ACTIVITY-NOT-EXIST", "活动不存在");
        }
        return activity;
    }

    /** The customer's deposit order for the activity that is still held (state 0), or null. */
    private static JsonObject signUp(Call call, String customerId, String activityId) {
        JsonArray orders = call.store.where("activityOrders", o -> WalletRoutes.same(o, "customerId", customerId)
                && WalletRoutes.same(o, "activityId", activityId) && WalletRoutes.same(o, "state", "0"));
        return orders.size() == 0 ? null : orders.get(0).getAsJsonObject();
    }
}
