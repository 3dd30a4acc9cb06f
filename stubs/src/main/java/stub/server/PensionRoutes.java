// Stand-in server routes: the pension card (types, opening and upgrading, top-ups, its money
// records) and the customer's beans (玩豆豆: the customer's "pension" count, its log, exchange
// into the card at one bean to 0.01 yuan, gifts between customers). Card money is kept in cents
// and answered in yuan. Paid cards and top-ups go through the balance with an SMS code, or answer
// an online-payment QR code and stay unpaid.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.StandInServer.Call;
import stub.server.StandInServer.Fail;

import static stub.server.WalletRoutes.add;
import static stub.server.WalletRoutes.customer;
import static stub.server.WalletRoutes.newestFirst;
import static stub.server.WalletRoutes.same;

final class PensionRoutes {

    private PensionRoutes() {
    }

    static void register(StandInServer server) {
        // 养老卡信息；没有卡时 data 为 null
        server.on("store-api/pensionCard/findPensionCardInfo", call -> {
            JsonObject card = card(call.store, call.param("customerId"));
            if (card == null) {
                return null;
            }
            JsonObject type = type(call.store, card.get("typeId").getAsString());
            long amount = card.get("amountCents").getAsLong();
            long insured = card.get("insuredCents").getAsLong();
            JsonObject data = new JsonObject();
            data.add("typeId", card.get("typeId"));
            data.add("typeName", type.get("typeName"));
            data.add("virtualCardNo", card.get("virtualCardNo"));
            data.addProperty("amount", amount / 100.0);
            data.addProperty("insuredAmount", insured / 100.0);
            data.addProperty("uninsuredAmount", (amount - insured) / 100.0);
            return data;
        });
        server.on("store-api/pensionCard/findVirtualCardTypeList", call ->
                call.store.where("pensionCardTypes", r -> same(r, "providerId", call.param("providerId"))));
        // 会员信息（开卡前核对实名、地址、性别）
        server.on("app-api/memberInfo", call -> {
            JsonObject customer = customer(call.store, call.param("memberId"));
            JsonObject data = new JsonObject();
            data.add("memberId", customer.get("customerId"));
            data.add("phone", customer.get("mobile"));
            data.add("providerId", customer.get("providerId"));
            for (String field : new String[]{"username", "realName", "realState", "realAddress", "sex", "idCard"}) {
                data.add(field, customer.get(field));
            }
            data.add("headIcon", customer.get("avatar"));
            return data;
        });
        // 开卡（OPEN，按所选卡种的开卡价）或升级到高一级（UPGRADE，按现卡种的升级价）；
        // 免费的当即开通（data 为 true），余额支付核对验证码后开通，在线支付出二维码
        server.on("store-api/pensionCard/buyPensionCard", call -> {
            JsonObject customer = customer(call.store, call.param("customerId"));
            if (!same(customer, "realState", "S")) {
                throw new Fail("NOT-ID-CARD", "请先实名认证");
            }
            JsonObject card = card(call.store, call.param("customerId"));
            JsonObject target;
            double price;
            if ("UPGRADE".equals(call.param("buyCardTypeEnum"))) {
                if (card == null) {
                    throw new Fail("PENSION-CARD-NOT-FOUND", "请先开通养老卡");
                }
                JsonObject now = type(call.store, card.get("typeId").getAsString());
                target = level(call.store, now.get("level").getAsInt() + 1);
                if (target == null) {
                    throw new Fail("PENSION-CARD-TOP", "已是最高等级，无需再升级");
                }
                price = now.get("levelPrice").getAsDouble();
            } else {
                if (card != null) {
                    throw new Fail("PENSION-CARD-EXIST", "您已开通养老卡");
                }
                target = type(call.store, call.param("typeId", ""));
                price = target.get("pensionCardPrice").getAsDouble();
            }
            long cents = Math.round(price * 100);
            if (cents == 0) {
                open(call.store, customer, card, target);
                return true;
            }
            if (!"ACCOUNT".equals(call.param("payMethodEnum"))) {
                return unpaid(call, "CARD", cents);
            }
            call.store.checkSms(call.param("phone", ""), call.param("code"));
            WalletRoutes.payFromBalance(call.store, customer, cents, "购买" + target.get("typeName").getAsString());
            open(call.store, customer, card, target);
            return paid();
        });
        // 养老卡充值（金额为元）
        server.on("store-api/pay/pensionRecharge", call -> {
            String customerId = call.param("relateMan", "");
            JsonObject customer = customer(call.store, customerId);
            JsonObject card = card(call.store, customerId);
            if (card == null) {
                throw new Fail("PENSION-CARD-NOT-FOUND", "请先开通养老卡");
            }
            long cents = WalletRoutes.cents(call.param("amount", "0"));
            if (cents <= 0) {
                throw new Fail("AMOUNT-ERROR", "请输入有效金额");
            }
            if (!"ACCOUNT".equals(call.param("payMethodEnum"))) {
                return unpaid(call, "RECHARGE", cents);
            }
            call.store.checkSms(call.param("phone", ""), call.param("code"));
            WalletRoutes.payFromBalance(call.store, customer, cents, "养老卡充值");
            add(card, "amountCents", cents);
            record(call.store, customerId, "recharge", cents);
            return paid();
        });
        server.on("store-api/pensionAmount/findRecordPage", call -> {
            // 兑换 tab: exchanges only; 充值 tab (type accountRecharge): the rest
            boolean exchange = "exchange".equals(call.param("type"));
            JsonArray rows = newestFirst(call.store.where("pensionRecords", r -> same(r, "customerId", call.param("customerId"))
                    && exchange == same(r, "type", "exchange")));
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });

        // 玩豆豆：现有个数和即将过期的个数
        server.on("store-api/customer/pension/detail", call -> {
            JsonObject customer = customer(call.store, call.param("customerId"));
            long beans = customer.get("pension").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("currentPension", beans);
            long expiring = customer.has("expiringPension") ? customer.get("expiringPension").getAsLong() : 0;
            data.addProperty("expiringSoon", Math.min(beans, expiring));
            data.addProperty("expired", 0);
            data.addProperty("used", 0);
            return data;
        });
        server.on("store-api/customer/pension/page", call -> {
            JsonArray rows = newestFirst(call.store.where("pensionLogs", r -> same(r, "customerId", call.param("customerId"))));
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
        // 玩豆豆兑换养老金：一个豆豆 0.01 元，存入养老卡
        server.on("store-api/customer/exchangePension", call -> {
            String customerId = call.param("customerId", "");
            JsonObject customer = customer(call.store, customerId);
            long beans = beans(call);
            JsonObject card = card(call.store, customerId);
            if (card == null) {
                throw new Fail("PENSION-CARD-NOT-FOUND", "请先开通养老卡");
            }
            takeBeans(call.store, customer, beans, "兑换养老金");
            add(card, "amountCents", beans);
            record(call.store, customerId, "exchange", beans);
            return true;
        });
        // 按手机号找收礼人
        server.on("store-api/customer/findCustomerByPhone", call -> {
            JsonObject customer = call.store.find("customers", "mobile", call.param("phone", ""));
            if (customer == null || !same(customer, "providerId", call.param("providerId"))) {
                throw new Fail("CUSTOMER-NOT-EXIST", "该用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("memberId", customer.get("customerId"));
            data.add("phone", customer.get("mobile"));
            data.add("username", customer.get("username"));
            data.add("headIcon", customer.get("avatar"));
            data.add("providerId", customer.get("providerId"));
            return data;
        });
        // 赠送玩豆豆：送礼人减、收礼人加
        server.on("store-api/customer/pension/give", call -> {
            JsonObject from = customer(call.store, call.param("fromCustomerId"));
            JsonObject to = customer(call.store, call.param("toCustomerId"));
            if (from == to) {
                throw new Fail("PENSION-GIVE-SELF", "不能赠送给自己");
            }
            long beans = beans(call);
            takeBeans(call.store, from, beans, "赠送给" + to.get("username").getAsString());
            add(to, "pension", beans);
            log(call.store, to, beans, from.get("username").getAsString() + "赠送");
            return true;
        });
    }

    private static JsonObject card(Store store, String customerId) {
        return store.find("pensionCards", "customerId", customerId == null ? "" : customerId);
    }

    private static JsonObject type(Store store, String typeId) {
        JsonObject type = store.find("pensionCardTypes", "typeId", typeId);
        if (type == null) {
            throw new Fail("PENSION-CARD-TYPE-NOT-EXIST", "卡种不存在");
        }
        return type;
    }

    private static JsonObject level(Store store, int level) {
        for (JsonElement type : store.table("pensionCardTypes")) {
            if (type.getAsJsonObject().get("level").getAsInt() == level) {
                return type.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the card of the type, or moves the customer's card to it. */
    private static void open(Store store, JsonObject customer, JsonObject card, JsonObject type) {
        if (card != null) {
            card.add("typeId", type.get("typeId"));
            return;
        }
        String customerId = customer.get("customerId").getAsString();
        card = new JsonObject();
        card.addProperty("customerId", customerId);
        card.add("typeId", type.get("typeId"));
        card.addProperty("virtualCardNo", String.format("8688%012d", Long.parseLong(customerId)));
        card.addProperty("amountCents", 0);
        card.addProperty("insuredCents", 0);
        card.addProperty("createDate", Store.now());
        store.table("pensionCards").add(card);
    }

    /** An online payment: the order is kept unpaid and its QR code answered. */
    private static Object unpaid(Call call, String kind, long cents) {
        String customerId = call.param("customerId", call.param("relateMan", ""));
        WalletRoutes.requireBoundPhone(call.store, customerId);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "P" + call.store.nextId());
        order.addProperty("customerId", customerId);
        order.addProperty("kind", kind);
        order.addProperty("typeId", call.param("typeId"));
        order.addProperty("amountCents", cents);
        order.addProperty("payMethodEnum", call.param("payMethodEnum"));
        order.addProperty("state", 0);
        order.addProperty("createDate", Store.now());
        call.store.table("pensionOrders").add(order);
        return WalletRoutes.qrAnswer(order.get("orderNo").getAsString());
    }

    private static JsonObject paid() {
        JsonObject data = new JsonObject();
        data.add("data", null);
        return data;
    }

    private static void record(Store store, String customerId, String type, long cents) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", customerId);
        row.addProperty("type", type);
        row.addProperty("amount", cents / 100.0);
        row.addProperty("createDate", Store.now());
        store.table("pensionRecords").add(row);
    }

    private static long beans(Call call) {
        long beans = Long.parseLong(call.param("pension", "0"));
        if (beans <= 0) {
            throw new Fail("PENSION-ERROR", "请输入有效个数");
        }
        return beans;
    }

    private static void takeBeans(Store store, JsonObject customer, long beans, String content) {
        if (customer.get("pension").getAsLong() < beans) {
            throw new Fail("PENSION-NOT-ENOUGH", "玩豆豆不足");
        }
        add(customer, "pension", -beans);
        log(store, customer, -beans, content);
    }

    private static void log(Store store, JsonObject customer, long beans, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", customer.get("customerId").getAsString());
        row.addProperty("pension", beans);
        row.addProperty("content", content);
        row.addProperty("createDate", Store.now());
        store.table("pensionLogs").add(row);
    }
}
