// Stand-in server routes: the member centre (levels, growth value, growth tasks and their rewards,
// the daily sign-in) and platform VIP cards (a card's details, buying and renewing it, an owned
// card's information, goods and partner shops).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import stub.server.StandInServer.Call;
import stub.server.StandInServer.Fail;

final class VipRoutes {

    /** The growth tasks: the status field the app reads, the award type, and whether it is daily. */
    private static final String[][] TASKS = {
            {"perfectInfo", "PREFECTINTO", "once"}, {"realname", "REALNAME", "once"},
            {"login", "LOGIN", "daily"}, {"signin", "SIGNIN", "daily"}, {"share", "SHARE", "daily"},
            {"assess", "ASSESS", "daily"}, {"promotionOrder", "SHAREORDER", "daily"}, {"register", "REGISTER", "daily"}};

    private VipRoutes() {
    }

    static void register(StandInServer server) {
        server.on("store-api/customer/level/config", call -> call.store.settings().get("levelConfig"));
        server.on("store-api/customer/level/all", call -> call.store.table("levels"));
        // 当前等级、顾客的玩享值与连续签到，及下一等级
        server.on("store-api/customer/level/*", call -> {
            JsonObject growth = growth(call.store, lastSegment(call));
            JsonObject data = new JsonObject();
            JsonObject current = level(call.store, growth.get("currentGrowthValue").getAsInt());
            data.add("currentLevel", current);
            data.add("customerLevelInfo", growth);
            data.add("nextLevel", call.store.find("levels", "level", String.valueOf(current.get("level").getAsInt() + 1)));
            return data;
        });
        // 任务状态：N 未完成，D 已完成可领取，Y 已领取
        server.on("store-api/customer/task/status", call -> {
            JsonObject customer = WalletRoutes.customer(call.store, call.param("customerId"));
            JsonObject data = new JsonObject();
            data.add("customerId", customer.get("customerId"));
            for (String[] task : TASKS) {
                data.addProperty(task[0], status(call.store, customer, task[1]));
            }
            return data;
        });
        // 领取任务奖励：记一笔玩享值，返回所得
        server.on("store-api/customer/task/receive", call -> {
            JsonObject customer = WalletRoutes.customer(call.store, call.param("customerId"));
            String type = call.param("type", "");
            String status = status(call.store, customer, type);
            if ("Y".equals(status)) {
                throw new Fail("AWARD-RECEIVED", "奖励已领取");
            }
            if (!"D".equals(status)) {
                throw new Fail("TASK-UNFINISHED", "任务未完成");
            }
            JsonObject growth = growth(call.store, customer.get("customerId").getAsString());
            int value = award(call.store.settings().getAsJsonObject("levelConfig"), type, growth.get("currentContinuousSignIn").getAsInt());
            JsonObject record = new JsonObject();
            record.add("customerId", customer.get("customerId"));
            record.addProperty("growthValue", value);
            record.addProperty("recordType", type);
            record.addProperty("remark", remark(type));
            record.addProperty("createDate", Store.now());
            call.store.table("growthRecords").add(record);
            growth.addProperty("currentGrowthValue", growth.get("currentGrowthValue").getAsInt() + value);
            return value;
        });
        // 签到：一天一次；昨天签过则连续天数加一，7 天一个周期
        server.on("store-api/customer/sigin/*", call -> {
            WalletRoutes.customer(call.store, lastSegment(call));
            JsonObject growth = growth(call.store, lastSegment(call));
            String last = growth.get("lastSignInTime").getAsString();
            if (last.startsWith(LocalDate.now().toString())) {
                throw new Fail("SIGNIN-REPEAT", "今日已签到");
            }
            int streak = growth.get("currentContinuousSignIn").getAsInt();
            boolean yesterday = last.startsWith(LocalDate.now().minusDays(1).toString());
            growth.addProperty("currentContinuousSignIn", yesterday && streak < 7 ? streak + 1 : 1);
            growth.addProperty("lastSignInTime", Store.now());
            return null;
        });
        server.on("store-api/customer/growthValue/record", call -> {
            String customerId = call.param("customerId", "");
            JsonArray records = WalletRoutes.newestFirst(call.store.where("growthRecords", r -> WalletRoutes.same(r, "customerId", customerId)));
            return GoodsRoutes.pageInfo(records, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });

        server.on("store-api/vip/findVipById", call -> vipType(call.store, call.param("id", "")));
        // 顾客持有的卡；vipTypeId 为 -1 时取其第一张
        server.on("store-api/vip/findMyVipInfo", call -> {
            String vipTypeId = call.param("vipTypeId", "-1");
            for (JsonElement row : call.store.where("customerVips", v -> WalletRoutes.same(v, "customerId", call.param("customerId")))) {
                JsonObject owned = row.getAsJsonObject();
                if ("-1".equals(vipTypeId) || WalletRoutes.same(owned, "vipTypeId", vipTypeId)) {
                    JsonObject type = vipType(call.store, owned.get("vipTypeId").getAsString());
                    JsonObject data = owned.deepCopy();
                    data.add("vipTypeName", type.get("name"));
                    data.add("level", type.get("level"));
                    data.add("isRenewal", type.get("isRenewal"));
                    data.add("cardImg", type.get("cardImg"));
                    data.addProperty("vipIdentity", "PROVIDER");
                    return data;
                }
            }
            throw new Fail("VIP-NOT-EXIST", "您还没有该会员卡");
        });
        // 买卡或续费：按卡价收款；余额支付核对验证码后即生效，微信、支付宝给出收款码，订单未支付
        server.on("store-api/pay/createVipPayOrder", call -> {
            JsonObject customer = WalletRoutes.customer(call.store, call.param("customerId"));
            JsonObject type = vipType(call.store, call.param("vipTypeId", ""));
            JsonObject owned = owned(call.store, customer, type);
            boolean renewal = "RENEWAL".equals(call.param("orderType"));
            if (renewal && owned == null) {
                throw new Fail("VIP-NOT-EXIST", "您还没有该会员卡");
            }
            if (!renewal && owned != null) {
                throw new Fail("VIP-EXIST", "您已拥有该会员卡");
            }
            int getNum = type.has("getNum") ? type.get("getNum").getAsInt() : -1;
            if (!renewal && getNum != -1 && type.get("haveNum").getAsInt() >= getNum) {
                throw new Fail("VIP-SOLD-OUT", "会员卡已售罄");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "V" + call.store.nextId());
            order.add("customerId", customer.get("customerId"));
            order.add("vipTypeId", type.get("id"));
            order.addProperty("orderType", renewal ? "RENEWAL" : "BUY");
            order.add("amount", type.get("amount"));
            order.addProperty("payMethodEnum", call.param("payMethodEnum", ""));
            order.addProperty("state", "0");
            order.addProperty("createDate", Store.now());
            call.store.table("vipOrders").add(order);
            if (!"ACCOUNT".equals(call.param("payMethodEnum"))) {
                return WalletRoutes.qrAnswer(order.get("orderNo").getAsString());
            }
            call.store.checkSms(call.param("phone", ""), call.param("code"));
            WalletRoutes.payFromBalance(call.store, customer, type.get("amount").getAsLong(), (renewal ? "续费" : "购买") + type.get("name").getAsString());
            order.addProperty("state", "1");
            if (renewal) {
                owned.addProperty("expiryDate", owned.get("expiryDate").isJsonNull() ? null : expiry(type, owned.get("expiryDate").getAsString()));
            } else {
                owned = new JsonObject();
                owned.add("customerId", customer.get("customerId"));
                owned.add("vipTypeId", type.get("id"));
                owned.addProperty("vipId", "V" + type.get("id").getAsString() + customer.get("customerId").getAsString());
                owned.addProperty("createDate", Store.now());
                owned.addProperty("expiryDate", expiry(type, Store.now()));
                call.store.table("customerVips").add(owned);
                type.addProperty("haveNum", type.has("haveNum") ? type.get("haveNum").getAsInt() + 1 : 1);
            }
            return Collections.singletonMap("data", null);
        });
        // 会员卡的商品：卡的券所适用的商品
        server.on("store-api/couponProvider/findCouponOfPlatformGoods", call -> {
            JsonArray goods = new JsonArray();
            for (String goodsNo : cardGoods(call.store, call.param("vipTypeId", ""))) {
                goods.add(GoodsRoutes.goods(call.store, goodsNo));
            }
            return GoodsRoutes.pageInfo(goods, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
        // 合作商家：卡的商品所在的店铺，带其商品与满减券
        server.on("store-api/couponProvider/findFullReduceOfStockShop", call -> {
            JsonArray shops = new JsonArray();
            for (JsonElement row : call.store.where("couponTypes", t -> GoodsRoutes.same(t.get("vipTypeId"), call.param("vipTypeId", "")))) {
                JsonObject coupon = row.getAsJsonObject();
                for (JsonElement goodsNo : coupon.getAsJsonArray("goodsNoList")) {
                    JsonObject goods = GoodsRoutes.goods(call.store, goodsNo.getAsString());
                    JsonObject shop = partnerShop(call.store, shops, goods.get("shopId").getAsString());
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"goodsNo", "goodsName", "goodsImg", "goodsDiscount"}) {
                        item.add(field, goods.get(field));
                    }
                    item.add("fullReduceId", coupon.get("couponTypeId"));
                    item.add("fullReduceName", coupon.get("couponTypeName"));
                    shop.getAsJsonArray("goodsVoList").add(item);
                }
            }
            return shops;
        });
    }

    private static String lastSegment(Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }

    /** The customer's growth row (value, sign-in streak), started at nothing. */
    private static JsonObject growth(Store store, String customerId) {
        JsonObject growth = store.find("customerLevels", "customerId", customerId);
        if (growth == null) {
            growth = new JsonObject();
            growth.addProperty("customerId", customerId);
            growth.addProperty("currentGrowthValue", 0);
            growth.addProperty("currentContinuousSignIn", 0);
            growth.addProperty("lastSignInTime", "");
            store.table("customerLevels").add(growth);
        }
        return growth;
    }

    /** The level whose range holds the value; past the last range, the last level. */
    private static JsonObject level(Store store, int value) {
        JsonObject level = null;
        for (JsonElement row : store.table("levels")) {
            level = row.getAsJsonObject();
            if (value < level.get("growthValueRangeMax").getAsInt()) {
                break;
            }
        }
        return level;
    }

    /** Y once rewarded (today, for a daily task), D when done and not yet rewarded, else N. */
    private static String status(Store store, JsonObject customer, String type) {
        String customerId = customer.get("customerId").getAsString();
        String today = LocalDate.now().toString();
        boolean daily = daily(type);
        boolean rewarded = store.where("growthRecords", r -> WalletRoutes.same(r, "customerId", customerId) && WalletRoutes.same(r, "recordType", type)
                && (!daily || r.get("createDate").getAsString().startsWith(today))).size() > 0;
        if (rewarded) {
            return "Y";
        }
        switch (type) {
            case "REALNAME":
                return WalletRoutes.same(customer, "realState", "S") ? "D" : "N";
            case "LOGIN":
                return "D";
            case "SIGNIN":
                return growth(store, customerId).get("lastSignInTime").getAsString().startsWith(today) ? "D" : "N";
            default:
                return "N";
        }
    }

    private static boolean daily(String type) {
        for (String[] task : TASKS) {
            if (task[1].equals(type)) {
                return "daily".equals(task[2]);
            }
        }
        return false;
    }

    /** The growth value a task gives, from the level configuration; sign-in days 3 and 7 add a bonus. */
    private static int award(JsonObject config, String type, int streak) {
        switch (type) {
            case "PREFECTINTO":
                return config.get("perfectInfo").getAsInt();
            case "REALNAME":
                return config.get("firstRealName").getAsInt();
            case "LOGIN":
                return config.get("loginGrowthValue").getAsInt();
            case "SIGNIN":
                return config.get("continuousSignIn1").getAsInt() + (streak == 3 ? config.get("continuousSignIn3").getAsInt() : 0)
                        + (streak == 7 ? config.get("continuousSignIn7").getAsInt() : 0);
            case "SHARE":
                return config.get("shareGrowthValue").getAsInt();
            case "ASSESS":
                return config.get("commentGrowthValue").getAsInt();
            case "SHAREORDER":
                return config.get("shareOrder").getAsInt();
            default:
                return config.get("recommendPerson").getAsInt();
        }
    }

    private static String remark(String type) {
        switch (type) {
            case "PREFECTINTO":
                return "完善个人资料";
            case "REALNAME":
                return "实名认证";
            case "LOGIN":
                return "每日登录";
            case "SIGNIN":
                return "每日签到";
            case "SHARE":
                return "分享";
            case "ASSESS":
                return "评价";
            case "SHAREORDER":
                return "推广订单";
            default:
                return "推荐注册";
        }
    }

    private static JsonObject vipType(Store store, String id) {
        JsonObject type = store.find("vipTypes", "id", id);
        if (type == null) {
            throw new Fail("VIP-NOT-EXIST", "会员卡不存在");
        }
        return type;
    }

    private static JsonObject owned(Store store, JsonObject customer, JsonObject type) {
        JsonArray rows = store.where("customerVips", v -> WalletRoutes.same(v, "customerId", customer.get("customerId").getAsString())
                && WalletRoutes.same(v, "vipTypeId", type.get("id").getAsString()));
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    /** The end of one more period of the card's kind after the date; a permanent card has none. */
    private static String expiry(JsonObject type, String from) {
        LocalDateTime start = LocalDateTime.parse(from, Store.TIME);
        switch (type.get("vipKind").getAsString()) {
            case "MONTH":
                return start.plusMonths(1).format(Store.TIME);
            case "QUARTER":
                return start.plusMonths(3).format(Store.TIME);
            case "YEAR":
                return start.plusYears(1).format(Store.TIME);
            default:
                return null;
        }
    }

    /** The goods that the card's coupons apply to, each once. */
    private static Set<String> cardGoods(Store store, String vipTypeId) {
        Set<String> goodsNos = new LinkedHashSet<>();
        for (JsonElement row : store.where("couponTypes", t -> GoodsRoutes.same(t.get("vipTypeId"), vipTypeId))) {
            row.getAsJsonObject().getAsJsonArray("goodsNoList").forEach(no -> goodsNos.add(no.getAsString()));
        }
        return goodsNos;
    }

    private static JsonObject partnerShop(Store store, JsonArray shops, String shopId) {
        for (JsonElement row : shops) {
            if (WalletRoutes.same(row.getAsJsonObject(), "shopId", shopId)) {
                return row.getAsJsonObject();
            }
        }
        JsonObject shop = new JsonObject();
        JsonObject row = store.find("shops", "shopId", shopId);
        for (String field : new String[]{"shopId", "shopName", "logo", "cellphone", "praiseStar", "goodEvaluate", "longitudeX", "dimensionY", "state"}) {
            shop.add(field, row.get(field));
        }
        shop.addProperty("distance", 0);
        shop.add("goodsVoList", new JsonArray());
        shops.add(shop);
        return shop;
    }
}
