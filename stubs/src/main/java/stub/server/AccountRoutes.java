// Stand-in server routes: the provider, the app version, and customer sign-in.
package stub.server;

import com.google.gson.JsonObject;

import stub.server.StandInServer.Fail;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        server.on("app-api/app/info", call -> call.store.settings().get("app"));
        server.on("store-api/storeProvider/findInfo", call -> call.store.settings().get("provider"));
        // 短信验证码：每个手机号记下最新的一个，由需要它的调用核对
        server.on("app-api/sendMessage", call -> {
            call.store.sendSms(call.param("phone", ""));
            return null;
        });
        // 登录名与密码（MD5）换取令牌
        server.on("store-api/customer/customerToken", call -> {
            JsonObject customer = call.store.find("customers", "mobile", call.param("loginName", ""));
            if (customer == null) {
                throw new Fail("CUSTOMER-NOT-EXIST", "该手机号未注册");
            }
            if (!customer.get("password").getAsString().equals(call.param("password"))) {
                throw new Fail("PASSWORD-ERROR", "密码错误");
            }
            return call.store.login(customer);
        });
        // 令牌换取顾客信息
        server.on("store-api/customer/customerLogin", call -> {
            JsonObject customer = call.store.customerByToken(call.param("token"));
            if (customer == null) {
                throw new Fail(Fails.LOGIN_LOST, "登录已失效，请重新登录");
            }
            JsonObject data = customer.deepCopy();
            data.remove("password");
            return data;
        });
    }
}
