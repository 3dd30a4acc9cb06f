// Stand-in server routes: "碰一碰" NFC pay cards (binding a card, activating its tag, its settlement
// card) and adding a bank card after the four-element check.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

import stub.server.StandInServer.Fail;

final class NfcRoutes {

    private NfcRoutes() {
    }

    static void register(StandInServer server) {
        // 已绑定的卡片
        server.on("app-api/v2/hlbnfc/findBindQrCodeList", call -> {
            String customerId = call.customer().get("customerId").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement row : call.store.where("nfcCards", card -> customerId.equals(card.get("customerId").getAsString()))) {
                JsonObject item = new JsonObject();
                item.add("qrCode", row.getAsJsonObject().get("qrCode"));
                item.add("nfcEffectStatus", row.getAsJsonObject().get("nfcEffectStatus"));
                rows.add(item);
            }
            return rows;
        });
        // 可打标的地区，按 JSON 字符串下发
        server.on("app-api/v2/hlbnfc/getNfcCityArea", call -> new Gson().toJson(call.store.table("nfcAreas")));
        // 初装绑定：卡片正面的编码须存在且未被绑定
        server.on("app-api/v2/hlbnfc/bindNfcCard", call -> {
            JsonObject customer = call.customer();
            JsonObject card = call.store.find("nfcCards", "qrCode", call.param("qrCode", ""));
            if (card == null) {
                throw new Fail("NFC-CARD-NOT-EXIST", "卡片编码不存在");
            }
            if (!card.get("customerId").getAsString().isEmpty()) {
                throw new Fail("NFC-CARD-BOUND", "该卡片已被绑定");
            }
            card.add("customerId", customer.get("customerId"));
            card.addProperty("industryType", call.param("industryType"));
            card.addProperty("regionCode", call.param("regionCode"));
            card.addProperty("nfcEffectStatus", "NONE");
            return null;
        });
        // 打标筛选：确认地区，返回写入标签的内容
        server.on("app-api/v2/hlbnfc/tagQueryAndConfirm", call -> {
            JsonObject card = ownCard(call);
            if (!inNfcArea(call.store.table("nfcAreas"), call.param("province", ""), call.param("city", ""), call.param("country", ""))) {
                throw new Fail("NFC-AREA-NOT-OPEN", "该地区暂未开通");
            }
            card.addProperty("nfcArea", call.param("province") + call.param("city") + call.param("country"));
            return Collections.singletonMap("nfcTag", card.get("nfcTag").getAsString());
        });
        // 打标生效：记下标签 UID
        server.on("app-api/v2/hlbnfc/tagEffect", call -> {
            JsonObject card = ownCard(call);
            card.addProperty("nfcTagUUID", call.param("nfcTagUUID"));
            card.addProperty("nfcEffectStatus", "EFFECT");
            return null;
        });
        // 结算卡：顾客的借记卡
        server.on("app-api/v2/hlbnfc/findSettleCardList", call -> {
            String customerId = call.customer().get("customerId").getAsString();
            return call.store.where("bankCards", row -> customerId.equals(row.get("customerId").getAsString())
                    && "J".equals(row.get("typed").getAsString()));
        });
        server.on("app-api/v2/hlbnfc/changeSettleCard", call -> {
            JsonObject nfcCard = ownCard(call);
            JsonObject bankCard = call.store.find("bankCards", "id", call.param("cardId", ""));
            if (bankCard == null || !bankCard.get("customerId").equals(nfcCard.get("customerId"))) {
                throw new Fail("BANK-CARD-NOT-EXIST", "银行卡不存在");
            }
            nfcCard.add("settleCardId", bankCard.get("id"));
            return new JsonObject();
        });
        // 四要素认证：姓名、身份证号须与实名信息一致
        server.on("app-api/real/name/bankCardauth4", call -> {
            JsonObject customer = call.store.find("customers", "customerId", call.param("memberId", ""));
            if (customer == null) {
                throw new Fail("CUSTOMER-NOT-EXIST", "用户不存在");
            }
            if (!customer.get("realName").getAsString().equals(call.param("name"))
                    || !customer.get("idCard").getAsString().equals(call.param("idCard"))) {
                throw new Fail("AUTH-FOUR-ELEMENTS-FAIL", "四要素认证不一致");
            }
            return Collections.singletonMap("name", customer.get("realName").getAsString());
        });
        server.on("app-api/bankCardAdd", call -> {
            JsonObject customer = call.customer();
            String cardNo = call.param("cardNo", "");
            if (call.store.find("bankCards", "cardNo", cardNo) != null) {
                throw new Fail("BANK-CARD-EXIST", "该银行卡已添加");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", Integer.parseInt(call.store.nextId()));
            card.add("customerId", customer.get("customerId"));
            card.addProperty("bankName", call.param("bankName"));
            card.addProperty("bankCode", call.param("bankCode"));
            card.addProperty("cardNo", cardNo);
            card.addProperty("typed", call.param("typed"));
            card.addProperty("phone", call.param("phone"));
            call.store.table("bankCards").add(card);
            return true;
        });
    }

    /** The caller's own card named by qrCode. */
    private static JsonObject ownCard(StandInServer.Call call) {
        JsonObject card = call.store.find("nfcCards", "qrCode", call.param("qrCode", ""));
        if (card == null || !card.get("customerId").equals(call.customer().get("customerId"))) {
            throw new Fail("NFC-CARD-NOT-EXIST", "卡片编码不存在");
        }
        return card;
    }

    private static boolean inNfcArea(JsonArray provinces, String province, String city, String county) {
        JsonObject p = named(provinces, province);
        JsonObject c = p == null ? null : named(p.getAsJsonArray("subs"), city);
        return c != null && named(c.getAsJsonArray("subs"), county) != null;
    }

    private static JsonObject named(JsonArray areas, String name) {
        for (JsonElement area : areas) {
            if (name.equals(area.getAsJsonObject().get("name").getAsString())) {
                return area.getAsJsonObject();
            }
        }
        return null;
    }
}
