// Stand-in server routes: the provider, the app version, customer sign-in (password or WeChat),
// registration, passwords, real name and the customer's own details.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.StandInServer.Fail;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        // 应用信息：id 2 为商家版
        server.on("app-api/app/info", call -> call.store.settings().get("2".equals(call.param("id")) ? "sellerApp" : "app"));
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
        // 微信登录：openId 已绑定时给令牌，未绑定时 data 为 null
        server.on("store-api/customer/customerWeChatToken", call -> {
            JsonObject customer = call.store.find("customers", "openId", call.param("openId", ""));
            return customer == null ? null : call.store.login(customer);
        });
        // 凭短信验证码把微信绑到该手机号的顾客
        server.on("store-api/customer/customerBindWeChat", call -> {
            String phone = call.param("phone", "");
            call.store.checkSms(phone, call.param("authCode"));
            JsonObject customer = registered(call, phone);
            customer.addProperty("openId", call.param("openId", ""));
            customer.addProperty("weChatAvatar", call.param("weChatAvatar", ""));
            customer.addProperty("weChatNickName", call.param("weChatNickName", ""));
            return null;
        });
        server.on("store-api/customer/customerRegister", call -> {
            String phone = call.param("phone", "");
            call.store.checkSms(phone, call.param("authCode"));
            if (call.store.find("customers", "mobile", phone) != null) {
                throw new Fail("CUSTOMER-EXIST", "该手机号已注册");
            }
            if (call.store.find("customers", "mobile", call.param("shareMemberPhone", "")) == null) {
                throw new Fail("SHARE-MEMBER-NOT-EXIST", "推荐人不存在");
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("customerId", call.store.nextId());
            customer.addProperty("mobile", phone);
            customer.addProperty("username", call.param("username", ""));
            customer.addProperty("password", call.param("password", ""));
            customer.addProperty("shareMemberPhone", call.param("shareMemberPhone"));
            for (String empty : new String[]{"realName", "idCard", "sex", "avatar", "openShopId", "shopId"}) {
                customer.addProperty(empty, "");
            }
            customer.addProperty("realState", "F");
            customer.addProperty("providerId", call.param("providerId", ""));
            for (String zero : new String[]{"balance", "point", "integral", "pension", "bail", "credit"}) {
                customer.addProperty(zero, 0);
            }
            customer.addProperty("state", "NORMAL");
            customer.addProperty("source", call.param("source", "APP"));
            call.store.table("customers").add(customer);
            return profile(customer);
        });
        // 注册奖励：服务商设有该类奖励且顾客未领过
        server.on("store-api/share/verifyShareRewardByProvider", call ->
                reward(call) != null && !rewarded(call));
        server.on("store-api/share/shareRewardByProvider", call -> {
            JsonObject reward = reward(call);
            if (reward == null || rewarded(call)) {
                throw new Fail("SHARE-REWARD-NONE", "暂无可领取的奖励");
            }
            JsonObject customer = call.store.find("customers", "customerId", call.param("customerId", ""));
            customer.addProperty("point", customer.get("point").getAsLong() + reward.get("point").getAsLong());
            JsonObject log = new JsonObject();
            log.addProperty("customerId", call.param("customerId"));
            log.addProperty("shareTypeEnum", call.param("shareTypeEnum"));
            call.store.table("shareRewardLogs").add(log);
            return true;
        });
        // 忘记登录密码：凭短信验证码重设
        server.on("app-api/member/resetMemberPwd", call -> {
            String phone = call.param("phone", "");
            call.store.checkSms(phone, call.param("authCode"));
            registered(call, phone).addProperty("password", call.param("newPassword", ""));
            return true;
        });
        server.on("app-api/member/updateMemberPwd", call -> {
            JsonObject customer = call.store.find("customers", "customerId", call.param("memberId", ""));
            if (customer == null || !customer.get("password").getAsString().equals(call.param("oldPassword"))) {
                throw new Fail("PASSWORD-ERROR", "原密码错误");
            }
            customer.addProperty("password", call.param("newPassword", ""));
            return null;
        });
        // 交易密码：验证码发到会员的手机号
        server.on("app-api/updateTransPwd", call -> {
            JsonObject customer = call.store.find("customers", "customerId", call.param("memberId", ""));
            if (customer == null) {
                throw new Fail(Fails.LOGIN_LOST, "登录已失效，请重新登录");
            }
            call.store.checkSms(customer.get("mobile").getAsString(), call.param("validCode"));
            customer.addProperty("transPwd", call.param("transPwd", ""));
            return null;
        });
        server.on("store-api/pensionCard/setRealName", call -> {
            JsonObject customer = call.store.find("customers", "customerId", call.param("customerId", ""));
            if (customer == null) {
                throw new Fail(Fails.LOGIN_LOST, "登录已失效，请重新登录");
            }
            if (call.param("idCard", "").length() != 18) {
                throw new Fail("IDCARD-ERROR", "身份证号格式不正确");
            }
            customer.addProperty("realName", call.param("realName"));
            customer.addProperty("idCard", call.param("idCard"));
            customer.addProperty("realAddress", call.param("realAddress"));
            customer.addProperty("realState", "S");
            return true;
        });
        // 退出登录：令牌作废
        server.on("store-api/customer/customerQuit", call -> {
            call.store.logout(call.param("token"));
            return null;
        });
        server.on("app-api/member/logout", call -> null);
        // 个人信息：改昵称和邮箱
        server.on("store-api/customer/updateCustomer", call -> {
            JsonObject customer = call.store.find("customers", "customerId", call.param("customerId", ""));
            if (customer == null) {
                throw new Fail("CUSTOMER-NOT-EXIST", "用户不存在");
            }
            for (String field : new String[]{"username", "email"}) {
                if (call.param(field) != null) {
                    customer.addProperty(field, call.param(field));
                }
            }
            return null;
        });
    }

    /** The customer with this phone; fails as the server does when there is none. */
    private static JsonObject registered(StandInServer.Call call, String phone) {
        JsonObject customer = call.store.find("customers", "mobile", phone);
        if (customer == null) {
            throw new Fail("CUSTOMER-NOT-EXIST", "该手机号未注册");
        }
        return customer;
    }

    /** What the app is told of a customer: the row without its passwords. */
    private static JsonObject profile(JsonObject customer) {
        JsonObject data = customer.deepCopy();
        data.remove("password");
        data.remove("transPwd");
        return data;
    }

    private static JsonObject reward(StandInServer.Call call) {
        JsonArray rows = call.store.where("shareRewards", r ->
                r.get("providerId").getAsString().equals(call.param("providerId"))
                        && r.get("shareTypeEnum").getAsString().equals(call.param("shareTypeEnum")));
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private static boolean rewarded(StandInServer.Call call) {
        return call.store.where("shareRewardLogs", r ->
                r.get("customerId").getAsString().equals(call.param("customerId"))
                        && r.get("shareTypeEnum").getAsString().equals(call.param("shareTypeEnum"))).size() > 0;
    }
}
