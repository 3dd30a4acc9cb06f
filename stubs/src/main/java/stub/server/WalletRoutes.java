// Stand-in server routes: the wallet (coin balance in cents, its log, top-ups), the platform VIP
// cards that gate withdrawal, and the cloud account (YST): opening, phone, real name, contract,
// bank cards, transfer from the wallet and withdrawal to a card. Online payments (WeChat, Alipay)
// answer a QR code and leave the order unpaid; they go through the cloud account, so they need one
// with a bound phone (requireBoundPhone).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.StandInServer.Call;
import stub.server.StandInServer.Fail;

/**
 * Each handler registered on the server reads the request through the Call and reads or changes
 * rows held in call.store: customers, customerLogs, rechargeRecords, cloudAccounts, cloudBankCards
 * and withdrawals. Amounts are kept as whole cents and written out as yuan with cents / 100.0
 * where a record shows them. Errors, and the withdrawal switch's answer, are sent by throwing Fail
 * with a code and message. A withdrawal takes two calls: withdrawals/withdrawals stores an order
 * in state "0" and sends an SMS code to the account's phone, then pay/pay checks that code,
 * deducts the cents from allAmount and sets state "1", the only state the history lists.
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(StandInServer server) {
        // 收支流水：按收入/支出筛选，新的在前
        server.on("store-api/customer/findCustomerLogPage", call -> {
            String payOrIncome = call.param("payOrIncome", "");
            JsonArray rows = newestFirst(call.store.where("customerLogs", r ->
                    same(r, "customerId", call.param("customerId"))
                            && (payOrIncome.isEmpty() || same(r, "payOrIncome", payOrIncome))));
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
        // 顾客的平台会员卡：按卡种所在地区分组；没有卡时 data 为 null
        server.on("store-api/vip/findVipByCustomerOther", call -> {
            Map<String, JsonArray> byDistrict = new LinkedHashMap<>();
            for (JsonObject type : vipTypesOwned(call)) {
                JsonObject card = new JsonObject();
                card.addProperty("customerId", call.param("customerId"));
                card.add("vipTypeId", type.get("id"));
                card.add("vipTypeName", type.get("name"));
                card.add("level", type.get("level"));
                card.add("cardImg", type.get("cardImg"));
                card.addProperty("vipIdentity", "PROVIDER");
                byDistrict.computeIfAbsent(type.get("districtName").getAsString(), d -> new JsonArray()).add(card);
            }
            return byDistrict.isEmpty() ? null : byDistrict;
        });
        // 提现开关：有一张可提现的卡即可；结果在 code 里
        server.on("store-api/vip/myWithdrawalSwitch", call -> {
            for (JsonObject type : vipTypesOwned(call)) {
                if (same(type, "isWithdrawal", "Y")) {
                    throw new Fail("CAN_WITHDRAWAL", "可提现");
                }
            }
            throw new Fail("CAN_NOT_WITHDRAWAL", "所购平台会员卡无提现功能");
        });
        // 余额充值：只有在线支付，出二维码，订单未支付
        server.on("store-api/pay/accountRecharge", call -> {
            String customerId = call.param("relateMan", "");
            customer(call.store, customerId);
            long cents = cents(call.param("amount", "0"));
            if (cents <= 0) {
                throw new Fail("AMOUNT-ERROR", "请输入有效金额");
            }
            requireBoundPhone(call.store, customerId);
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "R" + call.store.nextId());
            order.addProperty("relateMan", customerId);
            order.addProperty("rechargeTypeEnum", "BALANCE");
            order.addProperty("payMethodEnum", call.param("payMethodEnum"));
            order.addProperty("amount", cents / 100.0);
            order.addProperty("state", "1");
            order.addProperty("createDate", Store.now());
            call.store.table("rechargeRecords").add(order);
            return qrAnswer(order.get("orderNo").getAsString());
        });
        // 充值记录（state "0" 为已到账）
        server.on("store-api/recharge/findRechargeRecordPage", call -> {
            JsonArray rows = newestFirst(call.store.where("rechargeRecords", r ->
                    same(r, "relateMan", call.param("relateMan")) && same(r, "rechargeTypeEnum", call.param("rechargeTypeEnum"))
                            && same(r, "state", call.param("state"))));
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });

        server.on("store-api/cloud/cloudAccountInfo", call -> cloudAccount(call.store, call.param("relateId")));
        server.on("store-api/cloud/createCloudAccount", call -> {
            String customerId = call.param("relateId", "");
            customer(call.store, customerId);
            if (cloudAccount(call.store, customerId) != null) {
                throw new Fail("CLOUD-ACCOUNT-EXIST", "云账户已开通");
            }
            JsonObject account = new JsonObject();
            account.addProperty("relateId", customerId);
            account.addProperty("identity", call.param("identity", "CUSTOMER"));
            account.addProperty("memberType", call.param("memberType", "PERSONAL"));
            account.addProperty("cloudId", "Y" + call.store.nextId());
            account.addProperty("phone", "");
            account.addProperty("isPhoneChecked", "N");
            account.addProperty("isIdentityChecked", "N");
            account.addProperty("isSignContract", "N");
            account.addProperty("name", "");
            account.addProperty("idCard", "");
            account.addProperty("allAmount", 0);
            account.addProperty("freezeAmount", 0);
            account.addProperty("createDate", Store.now());
            call.store.table("cloudAccounts").add(account);
            return null;
        });
        server.on("store-api/cloud/sendVerificationCode", call -> {
            cloudAccountOrFail(call);
            call.store.sendSms(call.param("phone", ""));
            return null;
        });
        server.on("store-api/cloud/bindPhone", call -> {
            JsonObject account = cloudAccountOrFail(call);
            String phone = call.param("phone", "");
            call.store.checkSms(phone, call.param("code"));
            account.addProperty("phone", phone);
            account.addProperty("isPhoneChecked", "Y");
            return true;
        });
        // 实名：身份证号 18 位；顾客已实名时须与之一致
        server.on("store-api/cloud/realName", call -> {
            JsonObject account = cloudAccountOrFail(call);
            String name = call.param("realName", "");
            String idCard = call.param("idCard", "");
            if (idCard.length() != 18) {
                throw new Fail("IDCARD-ERROR", "身份证号格式不正确");
            }
            JsonObject customer = customer(call.store, call.param("relateId"));
            if (same(customer, "realState", "S") && !(same(customer, "realName", name) && same(customer, "idCard", idCard))) {
                throw new Fail("REAL-NAME-ERROR", "姓名与身份证号与实名信息不一致");
            }
            account.addProperty("name", name);
            account.addProperty("idCard", idCard);
            account.addProperty("isIdentityChecked", "Y");
            return null;
        });
        // 签约：给出签约页地址，签约页在应用之外，交出地址即算签好
        server.on("store-api/cloud/signContract", call -> {
            JsonObject account = cloudAccountOrFail(call);
            if (!same(account, "isIdentityChecked", "Y")) {
                throw new Fail("NOT-ID-CARD", "请先完成身份证验证");
            }
            account.addProperty("isSignContract", "Y");
            return "https://yst.shopapp.example/contract?cloudId=" + account.get("cloudId").getAsString()
                    + "&jumpUrl=" + call.param("jumpUrl", "");
        });
        server.on("store-api/cloud/queryBalance", call -> {
            JsonObject account = cloudAccountOrFail(call);
            JsonObject data = new JsonObject();
            data.add("allAmount", account.get("allAmount"));
            data.add("freezeAmount", account.get("freezeAmount"));
            return data;
        });
        server.on("store-api/cloud/queryBankCard", call ->
                call.store.where("cloudBankCards", r -> same(r, "relateId", call.param("relateId"))));
        // 绑卡：持卡人须为云账户本人
        server.on("store-api/cloud/applyBindBankCard", call -> {
            JsonObject account = cloudAccountOrFail(call);
            if (!same(account, "isIdentityChecked", "Y")) {
                throw new Fail("NOT-ID-CARD", "请先完成身份证验证");
            }
            String cardNo = call.param("cardNo", "");
            if (!cardNo.matches("\\d{16,19}")) {
                throw new Fail("CARD-NO-ERROR", "银行卡号格式不正确");
            }
            if (!same(account, "name", call.param("name")) || !same(account, "idCard", call.param("identityNo"))) {
                throw new Fail("CARD-HOLDER-ERROR", "持卡人须为云账户本人");
            }
            if (call.store.where("cloudBankCards", r -> same(r, "relateId", call.param("relateId"))
                    && same(r, "bankCardNo", cardNo)).size() > 0) {
                throw new Fail("CARD-EXIST", "该银行卡已绑定");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", Integer.parseInt(call.store.nextId()));
            card.addProperty("relateId", call.param("relateId"));
            card.addProperty("bankCardNo", cardNo);
            card.addProperty("bankName", bankName(cardNo));
            card.addProperty("cardType", "1");
            card.addProperty("phone", call.param("phone"));
            call.store.table("cloudBankCards").add(card);
            return null;
        });
        server.on("store-api/cloud/unBindBankCard", call -> {
            JsonArray cards = call.store.table("cloudBankCards");
            for (int i = 0; i < cards.size(); i++) {
                JsonObject card = cards.get(i).getAsJsonObject();
                if (same(card, "id", call.param("id")) && same(card, "relateId", call.param("relateId"))) {
                    cards.remove(i);
                    return null;
                }
            }
            throw new Fail("CARD-NOT-EXIST", "银行卡不存在");
        });

        // 转出到云账户的服务费报价（金额为分）
        server.on("store-api/withdrawals/findWithdrawTax", call -> {
            long cents = call.intParam("orderAmount", 0);
            JsonObject data = new JsonObject();
            data.addProperty("amount", cents - fee(call.store, cents));
            data.addProperty("withdrawTaxRatio", taxRatio(call.store));
            return data;
        });
        // 玩币转出到云账户：扣余额，云账户得到扣除服务费后的金额
        server.on("store-api/withdrawals/transferToYun", call -> {
            JsonObject customer = customer(call.store, call.param("relateMan"));
            JsonObject account = cloudAccount(call.store, call.param("relateMan"));
            if (account == null) {
                throw new Fail("CLOUD-ACCOUNT-NOT-FOUND", "请先开通云账户");
            }
            long cents = call.intParam("orderAmount", 0);
            if (cents <= 0) {
                throw new Fail("AMOUNT-ERROR", "请输入有效金额");
            }
            payFromBalance(call.store, customer, cents, "转出到云账户");
            add(account, "allAmount", cents - fee(call.store, cents));
            return null;
        });
        // 提现申请：记下待确认的提现单，把验证码发到云账户绑定的手机
        server.on("store-api/withdrawals/withdrawals", call -> {
            String customerId = call.param("relateMan", "");
            JsonObject account = cloudAccount(call.store, customerId);
            if (account == null) {
                throw new Fail("CLOUD-ACCOUNT-NOT-FOUND", "请先开通云账户");
            }
            JsonArray cards = call.store.where("cloudBankCards", r -> same(r, "relateId", customerId)
                    && same(r, "bankCardNo", call.param("cardNo")));
            if (cards.size() == 0) {
                throw new Fail("CARD-NOT-EXIST", "请先绑定银行卡");
            }
            long cents = call.intParam("orderAmount", 0);
            if (cents <= 0 || cents > available(account)) {
                throw new Fail("AMOUNT-ERROR", "提现金额不能大于可提现资金");
            }
            JsonObject card = cards.get(0).getAsJsonObject();
            String last4 = card.get("bankCardNo").getAsString().substring(card.get("bankCardNo").getAsString().length() - 4);
            JsonObject order = new JsonObject();
            order.addProperty("merOrderNum", "W" + call.store.nextId());
            order.addProperty("relateMan", customerId);
            order.addProperty("orderAmount", cents);
            order.addProperty("amount", cents / 100.0);
            order.addProperty("identity", "个人");
            order.addProperty("remarks", "提现到" + card.get("bankName").getAsString() + "（" + last4 + "）");
            order.addProperty("state", "0");
            order.addProperty("createDate", Store.now());
            call.store.table("withdrawals").add(order);
            call.store.sendSms(account.get("phone").getAsString());
            JsonObject data = new JsonObject();
            data.add("merOrderNum", order.get("merOrderNum"));
            return data;
        });
        // 确认提现：核对验证码后从云账户扣款
        server.on("store-api/pay/pay", call -> {
            JsonObject order = call.store.find("withdrawals", "merOrderNum", call.param("orderNo", ""));
            if (order == null || !same(order, "relateMan", call.param("relateId")) || !same(order, "state", "0")) {
                throw new Fail("ORDER-NOT-EXIST", "提现单不存在");
            }
            JsonObject account = cloudAccount(call.store, call.param("relateId"));
            call.store.checkSms(account.get("phone").getAsString(), call.param("code"));
            long cents = order.get("orderAmount").getAsLong();
            if (cents > available(account)) {
                throw new Fail("AMOUNT-ERROR", "提现金额不能大于可提现资金");
            }
            add(account, "allAmount", -cents);
            order.addProperty("state", "1");
            return null;
        });
        // 提现记录：已完成的，新的在前
        server.on("store-api/withdrawals/findPageByRelateMan", call -> {
            JsonArray rows = newestFirst(call.store.where("withdrawals", r ->
                    same(r, "relateMan", call.param("customerId")) && same(r, "state", "1")));
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
    }

    /** The provider's (relateId) VIP card types that the customer owns. */
    private static List<JsonObject> vipTypesOwned(Call call) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement owned : call.store.where("customerVips", r -> same(r, "customerId", call.param("customerId")))) {
            JsonObject type = call.store.find("vipTypes", "id", owned.getAsJsonObject().get("vipTypeId").getAsString());
            if (type != null && same(type, "providerId", call.param("relateId"))) {
                types.add(type);
            }
        }
        return types;
    }

    /** The customer with this id; fails as the server does when there is none. */
    static JsonObject customer(Store store, String customerId) {
        JsonObject customer = store.find("customers", "customerId", customerId == null ? "" : customerId);
        if (customer == null) {
            throw new Fail("CUSTOMER-NOT-EXIST", "用户不存在");
        }
        return customer;
    }

    /** The customer's cloud account must exist with a bound phone (PHONE-NOT-BIND otherwise). */
    static void requireBoundPhone(Store store, String customerId) {
        JsonObject account = cloudAccount(store, customerId);
        if (account == null || !same(account, "isPhoneChecked", "Y")) {
            throw new Fail("PHONE-NOT-BIND", "请先绑定手机号");
        }
    }

    /** Takes cents from the customer's coin balance and writes the expense to its log. */
    static void payFromBalance(Store store, JsonObject customer, long cents, String content) {
        if (customer.get("balance").getAsLong() < cents) {
            throw new Fail("BALANCE-NOT-ENOUGH", "余额不足");
        }
        add(customer, "balance", -cents);
        JsonObject log = new JsonObject();
        log.addProperty("customerId", customer.get("customerId").getAsString());
        log.addProperty("payOrIncome", "pay");
        log.addProperty("amount", -cents);
        log.addProperty("point", 0);
        log.addProperty("content", content);
        log.addProperty("createDate", Store.now());
        store.table("customerLogs").add(log);
    }

    /** The answer of an online payment: {"data": a Base64 PNG QR code of the order's pay link}. */
    static Map<String, Object> qrAnswer(String orderNo) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", qr("https://pay.shopapp.example/qr/" + orderNo));
        return data;
    }

    static String qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Yuan as sent by the app ("22.0") to cents. */
    static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    static boolean same(JsonObject row, String field, String value) {
        JsonElement v = row.get(field);
        return value != null && v != null && !v.isJsonNull() && v.getAsString().equals(value);
    }

    static void add(JsonObject row, String field, long delta) {
        row.addProperty(field, row.get(field).getAsLong() + delta);
    }

    static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        list.sort(Comparator.comparing((JsonElement r) -> r.getAsJsonObject().get("createDate").getAsString()).reversed());
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static JsonObject cloudAccount(Store store, String customerId) {
        return store.find("cloudAccounts", "relateId", customerId == null ? "" : customerId);
    }

    private static JsonObject cloudAccountOrFail(Call call) {
        JsonObject account = cloudAccount(call.store, call.param("relateId"));
        if (account == null) {
            throw new Fail("CLOUD-ACCOUNT-NOT-FOUND", "云账户不存在");
        }
        return account;
    }

    private static long available(JsonObject account) {
        return account.get("allAmount").getAsLong() - account.get("freezeAmount").getAsLong();
    }

    private static double taxRatio(Store store) {
        return store.settings().getAsJsonObject("cloud").get("withdrawTaxRatio").getAsDouble();
    }

    private static long fee(Store store, long cents) {
        return Math.round(cents * taxRatio(store));
    }

    /** The bank of a card, by its first six digits. */
    private static String bankName(String cardNo) {
        switch (cardNo.substring(0, 6)) {
            case "622202":
                return "中国工商银行";
            case "621483":
                return "招商银行";
            case "622848":
                return "中国农业银行";
            default:
                return "银联卡";
        }
    }
}
