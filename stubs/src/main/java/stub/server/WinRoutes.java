// Stand-in server routes: the platform's lucky draws (activities, their goods and prizes, prize
// claims with pickup or paid express, goods orders of a draw) and group buying.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.StandInServer.Fail;

final class WinRoutes {

    private WinRoutes() {
    }

    static void register(StandInServer server) {
        // 抽奖活动：服务商下某状态的活动
        server.on("store-api/fullname/selectFullnameActivityByshopsplatformId", call -> call.store.where("fullnameActivities", a ->
                a.get("shopsplatformId").getAsString().equals(call.param("shopsplatformId"))
                        && (call.param("state") == null || a.get("state").getAsString().equals(call.param("state")))));
        server.on("store-api/fullname/selectFullnameActivityByactivityId", call -> activity(call, call.param("activityId", "")));
        server.on("store-api/fullname/findFullnamePlatformByproviderId", call -> {
            JsonObject platform = call.store.find("fullnamePlatforms", "providerId", call.param("providerId", ""));
            if (platform == null) {
                throw new Fail("PLATFORM-NOT-EXIST", "暂无商家信息");
            }
            return platform;
        });
        // 中奖播报：服务商全部活动的，或一个活动的
        server.on("store-api/fullname/findMobileAndSfagNameVoRotation", call -> winners(call, call.store.where("fullnamePrizes", p ->
                call.param("providerId", "").equals(activity(call, p.get("activityId").getAsString()).get("shopsplatformId").getAsString()))));
        server.on("store-api/fullname/findMobileAndSfagNameVoByactivityId", call -> winners(call, call.store.where("fullnamePrizes", p ->
                p.get("activityId").getAsString().equals(call.param("activityId")))));
        server.on("store-api/fullname/selectUserNumberByactivityId", call -> call.store.where("fullnameActivityUsers", u ->
                u.get("activityId").getAsString().equals(call.param("activityId"))).size());
        // 我的参与：顾客参加过的活动
        server.on("store-api/fullname/selectFullnameActivityUserBycustomerId", call -> {
            JsonArray activities = new JsonArray();
            for (JsonElement user : call.store.where("fullnameActivityUsers", u -> u.get("customerId").getAsString().equals(call.param("customerId")))) {
                JsonObject activity = activity(call, user.getAsJsonObject().get("activityId").getAsString());
                if (activity.get("shopsplatformId").getAsString().equals(call.param("shopsplatformId"))) {
                    activities.add(activity);
                }
            }
            return activities;
        });
        // 待领取的奖品数
        server.on("store-api/fullname/selectPrizeNumberBycustomerId", call -> call.store.where("fullnamePrizes", p ->
                p.get("customerId").getAsString().equals(call.param("customerId")) && p.get("state").getAsInt() == 0).size());
        // 我的奖品：一个活动里顾客的奖品，可按状态筛选
        server.on("store-api/fullname/selectListUserFullnamePrizeById", call -> call.store.where("fullnamePrizes", p ->
                p.get("customerId").getAsString().equals(call.param("customerId"))
                        && p.get("activityId").getAsString().equals(call.param("activityId"))
                        && (call.param("state") == null || p.get("state").getAsString().equals(call.param("state")))));
        server.on("store-api/fullname/selectFullnamePrizeVoById", call -> prize(call, call.param("id", "")));
        server.on("store-api/fullname/findShippingFeeById", call -> prize(call, call.param("id", "")).get("shippingFee"));
        // 领奖下单：自提免运费，快递按奖品的运费；同一奖品再下单时改写原订单
        server.on("store-api/fullname/saveFullnamePrizeOrder", call -> {
            JsonObject prize = prize(call, call.param("prizeId", ""));
            if (prize.get("state").getAsInt() != 0 || !prize.get("customerId").getAsString().equals(call.param("customerId"))) {
                throw new Fail("PRIZE-STATE-ERROR", "奖品不可领取");
            }
            JsonObject order = prizeOrder(call, prize.get("id").getAsString());
            if (order == null) {
                order = new JsonObject();
                order.addProperty("orderNo", "FP" + call.store.nextId());
                order.addProperty("prizeId", prize.get("id").getAsInt());
                order.addProperty("createDate", Store.now());
                call.store.table("fullnamePrizeOrders").add(order);
            }
            int serviceMode = call.intParam("serviceMode", 1);
            for (String field : new String[]{"activityName", "customerId", "name", "phone", "orderType", "prizeName",
                    "addressContact", "addressPhone", "addressInfo", "province", "city", "area", "town"}) {
                order.addProperty(field, call.param(field, ""));
            }
            order.addProperty("serviceMode", serviceMode);
            order.addProperty("shippingFee", serviceMode == 0 ? prize.get("shippingFee").getAsDouble() : 0.0);
            // 自提无需付款，直接待核销
            order.addProperty("state", serviceMode == 0 ? 0 : 1);
            order.addProperty("logisticCode", "");
            return order.get("orderNo").getAsString();
        });
        server.on("store-api/fullname/findFullnamePrizeOrderByorderNo", call -> prizeOrder(call, call.param("prizeId", "")));
        server.on("store-api/fullname/createfullnamePrizePayOrder", call -> {
            JsonObject order = call.store.find("fullnamePrizeOrders", "orderNo", call.param("orderNo", ""));
            if (order == null) {
                throw new Fail("ORDER-NOT-EXIST", "订单不存在");
            }
            return pay(call, order, order.get("shippingFee").getAsDouble());
        });
        // 领取：运费订单已付（或自提）才可领
        server.on("store-api/fullname/updateFullnamePrizeStateById", call -> {
            JsonObject prize = prize(call, call.param("id", ""));
            JsonObject order = prizeOrder(call, prize.get("id").getAsString());
            if (order == null || order.get("state").getAsInt() == 0) {
                throw new Fail("PRIZE-ORDER-UNPAID", "请先支付运费");
            }
            if (prize.get("state").getAsInt() != 0) {
                throw new Fail("PRIZE-STATE-ERROR", "奖品已领取");
            }
            prize.addProperty("state", 1);
            prize.addProperty("receiveDate", Store.now());
            prize.addProperty("orderNo", order.get("orderNo").getAsString());
            return true;
        });
        // 确认收货：已发货的奖品
        server.on("store-api/fullname/updateFullnamePrizeThreeStateById", call -> {
            JsonObject prize = prize(call, call.param("id", ""));
            if (prize.get("state").getAsInt() != 2) {
                throw new Fail("PRIZE-STATE-ERROR", "奖品未发货");
            }
            prize.addProperty("state", 3);
            prize.addProperty("receiveDate", Store.now());
            return true;
        });
        server.on("store-api/logistics/fullnamelogisticsQuery", call -> {
            JsonObject order = prizeOrder(call, call.param("id", ""));
            if (order == null || !order.has("logistics")) {
                throw new Fail("LOGISTICS-NOT-EXIST", "暂无物流信息");
            }
            return order.get("logistics");
        });
        // 活动商品下单：金额按活动商品的单价和数量计
        server.on("store-api/fullname/insertOrder", call -> {
            double amount = 0;
            for (JsonElement element : call.body.getAsJsonArray("orderGoodsList")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject goods = fullnameGoods(call, line.get("goodsName").getAsString(),
                        line.has("goodsSpecName") ? line.get("goodsSpecName").getAsString() : null);
                if (goods.get("stock").getAsInt() < line.get("goodsNum").getAsInt()) {
                    throw new Fail("GOODS-STOCK-LACK", "商品库存不足");
                }
                amount += goods.get("price").getAsDouble() * line.get("goodsNum").getAsInt();
            }
            JsonObject order = call.body.deepCopy();
            order.addProperty("orderNo", "FO" + call.store.nextId());
            order.addProperty("amount", amount);
            order.addProperty("shippingFee", "1".equals(call.param("shippingMode")) ? 0.0 : call.body.get("shippingFee").getAsDouble());
            order.addProperty("state", 0);
            order.addProperty("createDate", Store.now());
            call.store.table("fullnameOrders").add(order);
            return order.get("orderNo").getAsString();
        });
        server.on("store-api/fullname/createCardPayOrder", call -> {
            JsonObject order = call.store.find("fullnameOrders", "orderNo", call.param("orderNo", ""));
            if (order == null) {
                throw new Fail("ORDER-NOT-EXIST", "订单不存在");
            }
            return pay(call, order, order.get("amount").getAsDouble() + order.get("shippingFee").getAsDouble());
        });
        registerGroups(server);
    }

    /** 拼团：进行中的团，及发起或参加拼团的下单（按拼团价，进 orders 表，付款走 pay/createPayOrder） */
    private static void registerGroups(StandInServer server) {
        server.on("store-api/group/findGroupOrderPage", call -> {
            JsonArray rows = call.store.where("groupOrders", g -> WalletRoutes.same(g, "goodsNo", call.param("goodsNo"))
                    && WalletRoutes.same(g, "state", call.param("state", "0")));
            JsonObject data = new JsonObject();
            data.add("list", Store.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
            data.addProperty("total", rows.size());
            return data;
        });
        server.on("store-api/order/createOrder", call -> {
            String customerId = call.param("customerId", "");
            JsonObject customer = WalletRoutes.customer(call.store, customerId);
            JsonObject goods = call.store.find("goods", "goodsNo", call.param("goodsNo", ""));
            if (goods == null || !WalletRoutes.same(goods, "isGroup", "Y")) {
                throw new Fail("GOODS-NOT-EXIST", "商品不存在");
            }
            JsonObject spec = null;
            for (JsonElement row : call.store.where("goodsSpecs", r -> WalletRoutes.same(r, "goodsNo", call.param("goodsNo"))
                    && WalletRoutes.same(r, "goodsSpecId", call.param("goodsSpecId")))) {
                spec = row.getAsJsonObject();
            }
            int num = call.intParam("goodsNum", 1);
            if ((spec != null ? spec.get("goodsSpecStock") : goods.get("goodsStock")).getAsInt() < num) {
                throw new Fail("GOODS-STOCK-LACK", "商品库存不足");
            }
            JsonObject group = joinGroup(call, goods, customer);
            double price = (spec != null ? spec : goods).get("goodsGroupAmount").getAsDouble();
            double fee = goods.get("shippingFee").getAsDouble();
            JsonObject line = new JsonObject();
            line.add("goodsNo", goods.get("goodsNo"));
            line.add("goodsName", goods.get("goodsName"));
            line.add("goodsImage", goods.get("goodsImg"));
            line.addProperty("goodsSpecName", spec != null ? spec.get("goodsSpecName").getAsString() : "");
            line.addProperty("goodsSpecId", spec != null ? spec.get("goodsSpecId").getAsLong() : 0);
            line.add("goodsAmount", (spec != null ? spec : goods).get(spec != null ? "goodsSpecAmount" : "goodsAmount"));
            line.addProperty("goodsDiscount", price);
            line.addProperty("goodsNum", num);
            line.add("pensionAmount", goods.get("pensionAmount"));
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject order = new JsonObject();
            String id = call.store.nextId();
            order.addProperty("orderNo", "O" + id);
            order.addProperty("platformOrderNo", "P" + id);
            order.addProperty("customerId", customerId);
            order.add("shopId", goods.get("shopId"));
            order.addProperty("state", "0");
            order.addProperty("orderDate", Store.now());
            order.addProperty("orderType", "GROUP");
            order.add("groupOrderNo", group.get("groupOrderNo"));
            order.addProperty("payPriceType", "");
            double amount = Math.round((price * num + fee) * 100) / 100.0;
            order.addProperty("amount", amount);
            order.addProperty("discount", amount);
            order.addProperty("shippingFee", fee);
            order.addProperty("shippingMode", call.param("shippingMode", "0"));
            for (String field : new String[]{"addressContact", "addressPhone", "province", "city", "area", "addressInfo"}) {
                order.addProperty(field, call.param(field, ""));
            }
            order.add("orderGoodsList", lines);
            call.store.table("orders").add(order);
            return order.get("orderNo").getAsString();
        });
    }

    /** 参加给定的团（未满、未参加过），或发起一个新团；满员即成团 */
    private static JsonObject joinGroup(StandInServer.Call call, JsonObject goods, JsonObject customer) {
        String groupOrderNo = call.param("groupOrderNo", "");
        JsonObject group;
        if (groupOrderNo.isEmpty()) {
            group = new JsonObject();
            group.addProperty("groupOrderNo", "GO" + call.store.nextId());
            group.add("goodsNo", goods.get("goodsNo"));
            JsonObject rule = goods.getAsJsonObject("group");
            group.add("customerNum", rule.get("customerNum"));
            group.addProperty("expireDate", LocalDateTime.now().plusHours(rule.get("validTime").getAsLong()).format(Store.TIME));
            group.addProperty("state", "0");
            group.add("groupOrderCustomerList", new JsonArray());
            call.store.table("groupOrders").add(group);
        } else {
            group = call.store.find("groupOrders", "groupOrderNo", groupOrderNo);
            if (group == null || !WalletRoutes.same(group, "state", "0")) {
                throw new Fail("GROUP-ORDER-CLOSED", "该拼团已结束");
            }
            for (JsonElement member : group.getAsJsonArray("groupOrderCustomerList")) {
                if (WalletRoutes.same(member.getAsJsonObject(), "customerId", customer.get("customerId").getAsString())) {
                    throw new Fail("GROUP-ORDER-JOINED", "您已参加该拼团");
                }
            }
        }
        JsonArray members = group.getAsJsonArray("groupOrderCustomerList");
        JsonObject member = new JsonObject();
        member.addProperty("id", Integer.parseInt(call.store.nextId()));
        member.add("groupOrderNo", group.get("groupOrderNo"));
        member.add("customerId", customer.get("customerId"));
        member.add("nickname", customer.get("username"));
        member.add("avatar", customer.get("avatar"));
        member.add("phone", customer.get("mobile"));
        member.addProperty("state", "0");
        member.addProperty("createDate", Store.now());
        member.addProperty("stateDate", Store.now());
        members.add(member);
        if (members.size() >= group.get("customerNum").getAsInt()) {
            group.addProperty("state", "1");
        }
        return group;
    }

    private static JsonObject activity(StandInServer.Call call, String activityId) {
        JsonObject activity = call.store.find("fullnameActivities", "activityId", activityId);
        if (activity == null) {
            throw new Fail("ACTIVITY-NOT-EXIST", "活动不存在");
        }
        return activity;
    }

    private static JsonObject prize(StandInServer.Call call, String id) {
        JsonObject prize = call.store.find("fullnamePrizes", "id", id);
        if (prize == null) {
            throw new Fail("PRIZE-NOT-EXIST", "奖品不存在");
        }
        return prize;
    }

    /** The prize's order, or null before it is claimed. */
    private static JsonObject prizeOrder(StandInServer.Call call, String prizeId) {
        return call.store.find("fullnamePrizeOrders", "prizeId", prizeId);
    }

    /** The draw goods of that name and spec, in any activity. */
    private static JsonObject fullnameGoods(StandInServer.Call call, String name, String norms) {
        for (JsonElement activity : call.store.table("fullnameActivities")) {
            for (JsonElement element : activity.getAsJsonObject().getAsJsonArray("listFullnameGoods")) {
                JsonObject goods = element.getAsJsonObject();
                String goodsNorms = goods.has("norms") ? goods.get("norms").getAsString() : null;
                if (goods.get("goodsName").getAsString().equals(name) && (norms == null || norms.equals(goodsNorms))) {
                    return goods;
                }
            }
        }
        throw new Fail("GOODS-NOT-EXIST", "商品不存在");
    }

    /** The prizes' winners: the customer's phone and the prize name. */
    private static JsonArray winners(StandInServer.Call call, JsonArray prizes) {
        JsonArray winners = new JsonArray();
        for (JsonElement element : prizes) {
            JsonObject prize = element.getAsJsonObject();
            JsonObject customer = call.store.find("customers", "customerId", prize.get("customerId").getAsString());
            JsonObject winner = new JsonObject();
            winner.addProperty("mobile", customer == null ? "" : customer.get("mobile").getAsString());
            winner.addProperty("sfagName", prize.get("sfagName").getAsString());
            winners.add(winner);
        }
        return winners;
    }

    /**
     * Pays an order: the balance with the SMS code marks it paid (state 1); WeChat and Alipay answer
     * a pay QR code and leave it unpaid.
     */
    private static Map<String, Object> pay(StandInServer.Call call, JsonObject order, double amount) {
        if (order.get("state").getAsInt() != 0) {
            throw new Fail("ORDER-PAID", "订单已支付");
        }
        JsonObject customer = call.customer();
        if (!"ACCOUNT".equals(call.param("payMethodEnum"))) {
            WalletRoutes.requireBoundPhone(call.store, customer.get("customerId").getAsString());
            return WalletRoutes.qrAnswer(order.get("orderNo").getAsString());
        }
        call.store.checkSms(call.param("phone", ""), call.param("code"));
        WalletRoutes.payFromBalance(call.store, customer, Math.round(amount * 100), "抽奖订单支付" + order.get("orderNo").getAsString());
        order.addProperty("state", 1);
        order.addProperty("payMethod", "ACCOUNT");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", null);
        return data;
    }
}
