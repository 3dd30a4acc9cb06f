// Stand-in server routes: the customer's delivery addresses (list, add, edit, default, delete).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.StandInServer.Call;
import stub.server.StandInServer.Fail;

final class AddressRoutes {

    /** 地址的字段，新增与修改时取自请求 */
    private static final String[] FIELDS = {"contact", "cellphone", "province", "city", "area", "address"};

    private AddressRoutes() {
    }

    static void register(StandInServer server) {
        server.on("store-api/address/findAddressPage", call -> GoodsRoutes.pageInfo(
                call.store.where("addresses", a -> a.get("customerId").getAsString().equals(call.param("customerId", ""))),
                call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        server.on("store-api/address/createAddress", call -> {
            JsonObject address = new JsonObject();
            address.addProperty("addressId", call.store.nextId());
            address.addProperty("customerId", call.param("customerId", ""));
            fill(call, address);
            call.store.table("addresses").add(address);
            return true;
        });
        server.on("store-api/address/updateAddress", call -> {
            fill(call, address(call));
            return true;
        });
        server.on("store-api/address/setDefaultAddress", call -> {
            JsonObject address = address(call);
            setDefault(call, address);
            return null;
        });
        server.on("store-api/address/deleteAddress", call -> {
            call.store.table("addresses").remove(address(call));
            return null;
        });
    }

    /** 收货人、11 位手机号、省市区和详细地址都要有；设为默认（state 1）时其余地址不再默认 */
    private static void fill(Call call, JsonObject address) {
        for (String field : FIELDS) {
            if (call.param(field, "").isEmpty()) {
                throw new Fail("ADDRESS-INFO-ERROR", "收货地址信息不完整");
            }
        }
        if (!call.param("cellphone").matches("1\\d{10}")) {
            throw new Fail("PHONE-ERROR", "手机号码格式错误");
        }
        for (String field : FIELDS) {
            address.addProperty(field, call.param(field));
        }
        address.addProperty("state", "0");
        if ("1".equals(call.param("state"))) {
            setDefault(call, address);
        }
    }

    private static void setDefault(Call call, JsonObject address) {
        String customerId = address.get("customerId").getAsString();
        for (JsonElement other : call.store.where("addresses", a -> a.get("customerId").getAsString().equals(customerId))) {
            other.getAsJsonObject().addProperty("state", "0");
        }
        address.addProperty("state", "1");
    }

    private static JsonObject address(Call call) {
        JsonObject address = call.store.find("addresses", "addressId", call.param("addressId", ""));
        if (address == null) {
            throw new Fail("ADDRESS-NOT-EXIST", "地址不存在");
        }
        return address;
    }
}
