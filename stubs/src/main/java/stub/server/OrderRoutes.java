// Stand-in server routes: the cart, shipping fees, orders (create, list, state), refunds,
// logistics, reviews of an order's goods, and paying an order.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.Call;
import stub.server.StandInServer.Fail;

final class OrderRoutes {

    /** 订单状态改为目标状态前须处于的状态：取消、确认收货、删除、撤回退款 */
    private static final Map<String, List<String>> STATE_FROM = new LinkedHashMap<>();

    static {
        STATE_FROM.put("2", Arrays.asList("-1", "0", "1"));
        STATE_FROM.put("3", Arrays.asList("10"));
        STATE_FROM.put("6", Arrays.asList("2", "3", "7"));
        STATE_FROM.put("1", Arrays.asList("4"));
    }

    private OrderRoutes() {
    }

    static void register(StandInServer server) {
        // 购物车：有商品的店铺，按加入的先后
        server.on("store-api/cart/findCartShopList", call -> {
            JsonArray shops = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement row : carts(call, call.param("customerId", ""))) {
                String shopId = row.getAsJsonObject().get("shopId").getAsString();
                if (!seen.contains(shopId)) {
                    seen.add(shopId);
                    JsonObject shop = ShopRoutes.shop(call.store, shopId);
                    JsonObject data = new JsonObject();
                    data.add("shopId", shop.get("shopId"));
                    data.add("shopName", shop.get("shopName"));
                    data.add("logo", shop.get("logo"));
                    shops.add(data);
                }
            }
            return shops;
        });
        // 购物车一页商品（可限店铺、选中状态），价格取商品现价；totalAmount 为选中商品的总额
        server.on("store-api/cart/findCartPage", call -> {
            String shopId = call.param("shopId", "");
            String checked = call.param("isChecked", "");
            JsonArray rows = new JsonArray();
            double total = 0;
            for (JsonElement element : carts(call, call.param("customerId", ""))) {
                JsonObject cart = element.getAsJsonObject();
                if ((shopId.isEmpty() || shopId.equals(cart.get("shopId").getAsString()))
                        && (checked.isEmpty() || checked.equals(cart.get("isChecked").getAsString()))) {
                    JsonObject row = cartRow(call, cart);
                    rows.add(row);
                    if ("Y".equals(row.get("isChecked").getAsString())) {
                        total += row.get("goodsDiscount").getAsDouble() * row.get("goodsNum").getAsInt();
                    }
                }
            }
            JsonObject carts = new JsonObject();
            carts.add("list", Store.page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 20)));
            carts.addProperty("total", rows.size());
            JsonObject data = new JsonObject();
            data.add("carts", carts);
            data.addProperty("totalAmount", round(total));
            return data;
        });
        // 加入购物车：同一商品同一规格累加数量
        server.on("store-api/cart/addCart", call -> {
            String customerId = call.param("customerId", "");
            String goodsNo = call.param("goodsNo", "");
            int specId = specId(call.param("goodsSpecId"));
            int num = call.intParam("goodsNum", 1);
            JsonObject cart = null;
            for (JsonElement row : carts(call, customerId)) {
                JsonObject r = row.getAsJsonObject();
                if (goodsNo.equals(r.get("goodsNo").getAsString()) && r.get("goodsSpecId").getAsInt() == specId) {
                    cart = r;
                }
            }
            int total = num + (cart == null ? 0 : cart.get("goodsNum").getAsInt());
            checkStock(call, goodsNo, specId, total);
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("id", Integer.parseInt(call.store.nextId()));
                cart.addProperty("customerId", customerId);
                cart.add("shopId", GoodsRoutes.goods(call.store, goodsNo).get("shopId"));
                cart.addProperty("goodsNo", goodsNo);
                cart.addProperty("goodsSpecId", specId);
                call.store.table("carts").add(cart);
            }
            cart.addProperty("goodsNum", total);
            cart.addProperty("isChecked", "Y");
            return true;
        });
        // 改数量或选中状态
        server.on("store-api/cart/updateCart", call -> {
            JsonObject cart = cart(call, call.param("customerId", ""), call.param("id", ""));
            if (call.param("goodsNum") != null) {
                int num = call.intParam("goodsNum", 1);
                checkStock(call, cart.get("goodsNo").getAsString(), cart.get("goodsSpecId").getAsInt(), num);
                cart.addProperty("goodsNum", num);
            }
            if (call.param("isChecked") != null) {
                cart.addProperty("isChecked", call.param("isChecked"));
            }
            return true;
        });
        server.on("store-api/cart/updateBatchCart", call -> {
            String customerId = call.param("customerId", "");
            for (String id : ids(call)) {
                cart(call, customerId, id).addProperty("isChecked", call.param("isChecked", "N"));
            }
            return true;
        });
        server.on("store-api/cart/deleteCart", call -> {
            call.store.table("carts").remove(cart(call, call.param("customerId", ""), call.param("id", "")));
            return true;
        });
        server.on("store-api/cart/deleteBatchCart", call -> {
            String customerId = call.param("customerId", "");
            for (String id : ids(call)) {
                call.store.table("carts").remove(cart(call, customerId, id));
            }
            return true;
        });

        // 运费：每个店铺取其商品中最高的一项运费
        server.on("store-api/order/getShippingFeeByPlatform", call -> {
            Map<String, Double> fees = new LinkedHashMap<>();
            for (JsonElement line : call.list) {
                JsonObject goods = GoodsRoutes.goods(call.store, line.getAsJsonObject().get("goodsNo").getAsString());
                fees.merge(goods.get("shopId").getAsString(), goods.get("shippingFee").getAsDouble(), Math::max);
            }
            return fees;
        });
        // 下单：每个店铺一张订单，金额按商品现价×数量、运费（自提免运费）和优惠券算；已下单的商品移出购物车
        server.on("store-api/order/createOrderByPlatform", call -> createOrder(call));
        server.on("store-api/order/findOrderPage", call -> {
            String customerId = call.param("customerId", "");
            List<String> states = Arrays.asList(call.param("state", "").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : call.store.where("orders", o -> o.get("customerId").getAsString().equals(customerId)
                    && states.contains(o.get("state").getAsString()))) {
                rows.add(withShop(call, row.getAsJsonObject()));
            }
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("orderDate").getAsString()).reversed());
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            return GoodsRoutes.pageInfo(all, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
        server.on("store-api/order/findOrderInfo", call -> withShop(call, order(call, call.param("orderNo", ""))));
        server.on("store-api/order/updateOrderState", call -> {
            JsonObject order = order(call, call.param("orderNo", ""));
            String state = call.param("state", "");
            List<String> from = STATE_FROM.get(state);
            if (from == null || !from.contains(order.get("state").getAsString())) {
                throw new Fail("ORDER-STATE-ERROR", "订单当前状态不能进行此操作");
            }
            order.addProperty("state", state);
            return true;
        });

        // 退款：待发货或已发货的订单可申请，金额不超过实付；申请后订单为退款中
        server.on("store-api/refund/createRefund", call -> {
            JsonObject order = order(call, call.param("orderNo", ""));
            if (!Arrays.asList("1", "10").contains(order.get("state").getAsString())) {
                throw new Fail("ORDER-STATE-ERROR", "订单当前状态不能申请退款");
            }
            double amount = Double.parseDouble(call.param("amount", "0"));
            if (amount <= 0 || amount > order.get("discount").getAsDouble()) {
                throw new Fail("REFUND-AMOUNT-ERROR", "退款金额有误");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("refundId", Integer.parseInt(call.store.nextId()));
            refund.add("orderNo", order.get("orderNo"));
            refund.add("customerId", order.get("customerId"));
            refund.add("shopId", order.get("shopId"));
            refund.addProperty("reason", call.param("reason", ""));
            refund.addProperty("remark", call.param("remark", ""));
            refund.addProperty("amount", amount);
            for (String image : new String[]{"image1", "image2", "image3"}) {
                refund.addProperty(image, call.param(image, ""));
            }
            refund.addProperty("tradeNo", "R" + call.store.nextId());
            refund.addProperty("createDate", Store.now());
            call.store.table("refunds").add(refund);
            order.addProperty("state", "4");
            return true;
        });
        // 退款记录：按订单号，新的在前
        server.on("store-api/refund/findRefundPage", call -> {
            String orderNo = call.param("orderNo", "");
            JsonArray rows = new JsonArray();
            JsonArray refunds = call.store.where("refunds", r -> r.get("orderNo").getAsString().equals(orderNo));
            for (int i = refunds.size() - 1; i >= 0; i--) {
                rows.add(refunds.get(i));
            }
            return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
        });
        server.on("store-api/logistics/logisticsQuery", call -> {
            JsonObject logistics = call.store.find("logistics", "orderNo", call.param("orderNo", ""));
            if (logistics == null) {
                throw new Fail("LOGISTICS-NOT-EXIST", "暂无物流信息");
            }
            return logistics;
        });
        // 评价订单中的一件商品；订单的商品都评价过后订单为已评价
        server.on("store-api/assess/addAssess", call -> {
            JsonObject order = order(call, call.param("orderNo", ""));
            if (!Arrays.asList("3", "7").contains(order.get("state").getAsString())) {
                throw new Fail("ORDER-STATE-ERROR", "收货后才能评价");
            }
            JsonObject customer = call.store.find("customers", "customerId", order.get("customerId").getAsString());
            JsonObject assess = new JsonObject();
            assess.addProperty("assessId", Integer.parseInt(call.store.nextId()));
            assess.addProperty("goodsNo", call.param("goodsNo", ""));
            assess.add("shopId", order.get("shopId"));
            assess.add("orderNo", order.get("orderNo"));
            assess.add("customerId", customer.get("customerId"));
            assess.add("username", customer.get("username"));
            assess.add("avatar", customer.get("avatar"));
            assess.addProperty("anonymous", "N");
            assess.addProperty("goodsAssess", call.intParam("goodsAssess", 5));
            assess.addProperty("content", call.param("content", ""));
            for (String img : new String[]{"img1", "img2", "img3", "reply"}) {
                assess.addProperty(img, "");
            }
            assess.addProperty("createDate", Store.now());
            call.store.table("assesses").add(assess);
            boolean all = true;
            for (JsonElement line : order.getAsJsonArray("orderGoodsList")) {
                String goodsNo = line.getAsJsonObject().get("goodsNo").getAsString();
                all &= call.store.where("assesses", a -> goodsNo.equals(a.get("goodsNo").getAsString())
                        && order.get("orderNo").getAsString().equals(a.get("orderNo").getAsString())).size() > 0;
            }
            if (all) {
                order.addProperty("state", "7");
            }
            return true;
        });

        // 结算页的优惠券：顾客未用的券；券限定的商品与本单无交集时 isAble 为 0
        server.on("store-api/couponProvider/findNormalCouponPageOnConfirm", call -> confirmCoupons(call));
        server.on("store-api/couponProvider/findFullCouponPageOnConfirm", call -> confirmCoupons(call));
        // 券类型限定的配送方式（0 送货上门、1 自提、2 商家配送），未限定为空
        server.on("store-api/couponProviderType/findServiceList", call -> {
            JsonArray modes = couponType(call, call.param("couponId", "")).getAsJsonArray("shippingModes");
            return modes == null ? new JsonArray() : modes;
        });
        // 券对本单商品可减的金额（未达门槛为 0）、券适用的商品金额
        server.on("store-api/couponProvider/isAvailableOther", call ->
                round(reduction(couponType(call, call.param("couponId", "")), applicable(call))));
        server.on("store-api/couponProvider/isAvailableAndGoodsAmountOther", call -> round(applicable(call)));
        // 满减凑单活动：活动不存在时答 COUPON-NOT-EXIST，否则还差金额待凑单（AMOUNT-EXIST）
        server.on("store-api/couponProvider/firstlyFullReduceGoods", call -> {
            if (call.store.find("fullReduces", "fullReduceId", call.param("fullReduceId", "")) == null) {
                throw new Fail("COUPON-NOT-EXIST", "满减活动不存在");
            }
            throw new Fail("AMOUNT-EXIST", "未满足满减金额");
        });
        server.on("store-api/couponProvider/findFullReduceById", call -> {
            JsonObject fullReduce = call.store.find("fullReduces", "fullReduceId", call.param("fullReduceId", ""));
            if (fullReduce == null) {
                throw new Fail("COUPON-NOT-EXIST", "满减活动不存在");
            }
            return fullReduce;
        });

        // 支付：余额支付核对短信验证码与余额后扣款、订单为待发货；微信、支付宝只给出付款码，订单仍待付款
        server.on("store-api/pay/createPayOrder", call -> pay(call));
    }

    private static Object createOrder(Call call) {
        String customerId = call.param("customerId", "");
        String shippingMode = call.param("shippingMode", "0");
        boolean merchantPrice = "TYPE_3".equals(call.param("payPriceType"));
        JsonArray shops = call.body.getAsJsonArray("list");
        if (shops == null || shops.size() == 0) {
            throw new Fail("ORDER-GOODS-EMPTY", "请选择商品");
        }
        String platformOrderNo = "P" + call.store.nextId();
        String couponId = null;
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : shops) {
            JsonObject request = element.getAsJsonObject();
            JsonObject shop = ShopRoutes.shop(call.store, request.get("shopId").getAsString());
            if (couponId == null && request.has("providerCouponId") && !request.get("providerCouponId").isJsonNull()) {
                couponId = request.get("providerCouponId").getAsString();
            }
            JsonArray lines = new JsonArray();
            double goodsTotal = 0;
            double fee = 0;
            for (JsonElement l : request.getAsJsonArray("orderGoodsList")) {
                JsonObject line = l.getAsJsonObject();
                String goodsNo = line.get("goodsNo").getAsString();
                int specId = specId(line.has("goodsSpecId") && !line.get("goodsSpecId").isJsonNull() ? line.get("goodsSpecId").getAsString() : null);
                int num = line.get("goodsNum").getAsInt();
                checkStock(call, goodsNo, specId, num);
                JsonObject goods = GoodsRoutes.goods(call.store, goodsNo);
                JsonObject spec = spec(call, specId);
                double price = merchantPrice && "Y".equals(goods.get("isOpenMerchantPrice").getAsString())
                        ? (spec != null ? spec : goods).get("merchantPrice").getAsDouble()
                        : spec != null ? spec.get("goodsSpecDiscount").getAsDouble() : goods.get("goodsDiscount").getAsDouble();
                goodsTotal += price * num;
                fee = Math.max(fee, goods.get("shippingFee").getAsDouble());
                JsonObject orderGoods = new JsonObject();
                orderGoods.addProperty("goodsNo", goodsNo);
                orderGoods.add("goodsName", goods.get("goodsName"));
                orderGoods.add("goodsImage", goods.get("goodsImg"));
                orderGoods.addProperty("goodsSpecName", spec != null ? spec.get("goodsSpecName").getAsString() : "");
                orderGoods.addProperty("goodsSpecId", specId);
                orderGoods.add("goodsAmount", (spec != null ? spec.get("goodsSpecAmount") : goods.get("goodsAmount")));
                orderGoods.addProperty("goodsDiscount", price);
                orderGoods.addProperty("goodsNum", num);
                orderGoods.add("pensionAmount", goods.get("pensionAmount"));
                lines.add(orderGoods);
            }
            if ("1".equals(shippingMode)) {
                fee = 0;
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "O" + call.store.nextId());
            order.addProperty("platformOrderNo", platformOrderNo);
            order.addProperty("customerId", customerId);
            order.add("shopId", shop.get("shopId"));
            order.addProperty("state", "0");
            order.addProperty("orderDate", Store.now());
            order.addProperty("orderType", "NORMAL");
            order.addProperty("payPriceType", merchantPrice ? "3" : "");
            order.addProperty("amount", round(goodsTotal + fee));
            order.addProperty("discount", round(goodsTotal + fee));
            order.addProperty("shippingFee", fee);
            order.addProperty("shippingMode", shippingMode);
            order.addProperty("addressContact", call.param("addressContact", ""));
            order.addProperty("addressPhone", call.param("addressPhone", ""));
            for (String field : new String[]{"province", "city", "area", "addressInfo"}) {
                order.addProperty(field, call.param(field, ""));
            }
            order.add("orderGoodsList", lines);
            orders.add(order);
        }
        TravelRoutes.spendBeansAndPoints(call, customerId, orders);
        if (couponId != null && !couponId.isEmpty()) {
            useCoupon(call, customerId, couponId, orders);
        }
        for (JsonObject order : orders) {
            call.store.table("orders").add(order);
            for (JsonElement line : order.getAsJsonArray("orderGoodsList")) {
                JsonObject l = line.getAsJsonObject();
                for (JsonElement cart : call.store.where("carts", c -> c.get("customerId").getAsString().equals(customerId)
                        && c.get("goodsNo").getAsString().equals(l.get("goodsNo").getAsString())
                        && c.get("goodsSpecId").getAsInt() == l.get("goodsSpecId").getAsInt())) {
                    call.store.table("carts").remove(cart);
                }
            }
        }
        return orders.size() == 1 ? orders.get(0).get("orderNo").getAsString() : platformOrderNo;
    }

    /** 平台券：适用商品合计达到门槛时减免（现金券直接抵扣），从第一张有适用商品的订单中扣除，券随之用掉 */
    private static void useCoupon(Call call, String customerId, String couponId, List<JsonObject> orders) {
        JsonObject coupon = call.store.find("coupons", "couponId", couponId);
        if (coupon == null || !customerId.equals(coupon.get("customerId").getAsString()) || !"0".equals(coupon.get("state").getAsString())) {
            throw new Fail("COUPON-NOT-AVAILABLE", "优惠券不可用");
        }
        JsonObject type = call.store.find("couponTypes", "couponTypeId", coupon.get("couponTypeId").getAsString());
        JsonArray goodsNos = type.getAsJsonArray("goodsNoList");
        double applicable = 0;
        JsonObject first = null;
        for (JsonObject order : orders) {
            for (JsonElement line : order.getAsJsonArray("orderGoodsList")) {
                JsonObject l = line.getAsJsonObject();
                if (goodsNos == null || goodsNos.size() == 0 || goodsNos.contains(l.get("goodsNo"))) {
                    applicable += l.get("goodsDiscount").getAsDouble() * l.get("goodsNum").getAsInt();
                    first = first == null ? order : first;
                }
            }
        }
        double reduce = reduction(type, applicable);
        if (reduce <= 0) {
            throw new Fail("COUPON-NOT-AVAILABLE", "优惠券不可用");
        }
        double discount = first.get("discount").getAsDouble();
        first.addProperty("discount", round(Math.max(0, discount - reduce)));
        first.addProperty("couponId", couponId);
        coupon.addProperty("state", "1");
    }

    /** 满减券（1）达到门槛减 reduceAmount，现金券（2）抵扣 cashAmount，均不超过适用商品金额 */
    static double reduction(JsonObject type, double applicable) {
        String kind = type.get("couponType").getAsString();
        if ("1".equals(kind)) {
            return applicable >= type.get("reachAmount").getAsDouble() ? Math.min(applicable, type.get("reduceAmount").getAsDouble()) : 0;
        }
        if ("2".equals(kind)) {
            return Math.min(applicable, type.get("cashAmount").getAsDouble());
        }
        return 0;
    }

    private static Object pay(Call call) {
        String orderNo = call.param("orderNo", "");
        JsonArray orders = call.store.where("orders", o -> orderNo.equals(o.get("orderNo").getAsString())
                || orderNo.equals(o.get("platformOrderNo").getAsString()));
        if (orders.size() == 0) {
            throw new Fail("ORDER-NOT-EXIST", "订单不存在");
        }
        double amount = 0;
        for (JsonElement order : orders) {
            if (!Arrays.asList("-1", "0").contains(order.getAsJsonObject().get("state").getAsString())) {
                throw new Fail("ORDER-PAID", "订单已支付");
            }
            amount += order.getAsJsonObject().get("discount").getAsDouble();
        }
        JsonObject customer = call.customer();
        String method = call.param("payMethodEnum", "");
        if ("ACCOUNT".equals(method)) {
            call.store.checkSms(call.param("phone", ""), call.param("code"));
            WalletRoutes.payFromBalance(call.store, customer, Math.round(amount * 100), "订单支付" + orderNo);
        } else if (amount > 0) {
            // 在线支付：须云账户已绑手机，只给出付款码
            WalletRoutes.requireBoundPhone(call.store, customer.get("customerId").getAsString());
            return WalletRoutes.qrAnswer(orderNo);
        }
        for (JsonElement order : orders) {
            order.getAsJsonObject().addProperty("state", "1");
            order.getAsJsonObject().addProperty("payMethod", method);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", null);
        return data;
    }

    /** 顾客未用的券，带券种的名称、类型与金额 */
    private static JsonObject confirmCoupons(Call call) {
        String customerId = call.param("customerId", "");
        JsonElement goodsNos = call.body.get("goodsNoList");
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.store.where("coupons", c -> customerId.equals(c.get("customerId").getAsString())
                && "0".equals(c.get("state").getAsString()))) {
            JsonObject coupon = element.getAsJsonObject();
            JsonObject type = couponType(call, coupon.get("couponId").getAsString());
            JsonArray limited = type.getAsJsonArray("goodsNoList");
            boolean able = limited == null || limited.size() == 0 || goodsNos == null || !goodsNos.isJsonArray();
            if (!able) {
                for (JsonElement goodsNo : goodsNos.getAsJsonArray()) {
                    able |= limited.contains(goodsNo);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("couponId", coupon.get("couponId").getAsString());
            for (String field : new String[]{"couponTypeId", "couponTypeName", "couponType", "reachAmount", "reduceAmount", "cashAmount"}) {
                row.add(field, type.get(field));
            }
            row.add("createDate", coupon.get("createDate"));
            row.add("expiryDate", coupon.get("expiryDate"));
            row.addProperty("isAble", able ? "1" : "0");
            rows.add(row);
        }
        return GoodsRoutes.pageInfo(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }

    private static JsonObject couponType(Call call, String couponId) {
        JsonObject coupon = call.store.find("coupons", "couponId", couponId);
        if (coupon == null) {
            throw new Fail("COUPON-NOT-EXIST", "优惠券不存在");
        }
        return call.store.find("couponTypes", "couponTypeId", coupon.get("couponTypeId").getAsString());
    }

    /** 请求所列商品中券适用的那些，按现价×数量的合计 */
    private static double applicable(Call call) {
        JsonArray limited = couponType(call, call.param("couponId", "")).getAsJsonArray("goodsNoList");
        double amount = 0;
        for (JsonElement element : call.list) {
            JsonObject line = element.getAsJsonObject();
            if (limited == null || limited.size() == 0 || limited.contains(line.get("goodsNo"))) {
                JsonObject goods = GoodsRoutes.goods(call.store, line.get("goodsNo").getAsString());
                JsonObject spec = spec(call, specId(line.has("goodsSpecId") ? line.get("goodsSpecId").getAsString() : null));
                double price = spec != null ? spec.get("goodsSpecDiscount").getAsDouble() : goods.get("goodsDiscount").getAsDouble();
                amount += price * line.get("goodsNum").getAsInt();
            }
        }
        return amount;
    }

    private static JsonArray carts(Call call, String customerId) {
        return call.store.where("carts", c -> c.get("customerId").getAsString().equals(customerId));
    }

    private static JsonObject cart(Call call, String customerId, String id) {
        for (JsonElement row : carts(call, customerId)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        throw new Fail("CART-NOT-EXIST", "购物车中没有该商品");
    }

    /** 购物车一行：所存的商品、规格、数量与选中状态，加上商品的名称、图片和现价；下架或无货为失效 */
    private static JsonObject cartRow(Call call, JsonObject cart) {
        JsonObject goods = GoodsRoutes.goods(call.store, cart.get("goodsNo").getAsString());
        JsonObject spec = spec(call, cart.get("goodsSpecId").getAsInt());
        JsonObject row = cart.deepCopy();
        row.add("goodsName", goods.get("goodsName"));
        row.add("goodsImg", goods.get("goodsImg"));
        row.add("goodsTypeId", goods.get("goodsTypeId"));
        row.addProperty("goodsSpecName", spec != null ? spec.get("goodsSpecName").getAsString() : "");
        row.add("goodsAmount", spec != null ? spec.get("goodsSpecAmount") : goods.get("goodsAmount"));
        row.add("goodsDiscount", spec != null ? spec.get("goodsSpecDiscount") : goods.get("goodsDiscount"));
        row.add("merchantPrice", (spec != null ? spec : goods).get("merchantPrice"));
        row.add("isOpenMerchantPrice", goods.get("isOpenMerchantPrice"));
        row.add("pension", goods.get("pension"));
        row.addProperty("integral", 0);
        boolean valid = "1".equals(goods.get("state").getAsString()) && stock(goods, spec) > 0;
        row.addProperty("state", valid ? "Y" : "N");
        return row;
    }

    private static void checkStock(Call call, String goodsNo, int specId, int num) {
        if (num > stock(GoodsRoutes.goods(call.store, goodsNo), spec(call, specId))) {
            throw new Fail("GOODS-STOCK-LACK", "商品库存不足");
        }
    }

    private static int stock(JsonObject goods, JsonObject spec) {
        return spec != null ? spec.get("goodsSpecStock").getAsInt() : goods.get("goodsStock").getAsInt();
    }

    /** 规格 id；没有规格（空、0 或 -1）记为 0 */
    private static int specId(String value) {
        int id = value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        return Math.max(id, 0);
    }

    /** 请求里的 idList：JSON 数组，或同名查询参数连成的 "1,2" */
    private static List<String> ids(Call call) {
        List<String> ids = new ArrayList<>();
        JsonElement list = call.body.get("idList");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        } else if (call.param("idList") != null && !call.param("idList").isEmpty()) {
            for (String id : call.param("idList").split(",")) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static JsonObject spec(Call call, int specId) {
        return specId <= 0 ? null : call.store.find("goodsSpecs", "goodsSpecId", String.valueOf(specId));
    }

    private static JsonObject order(Call call, String orderNo) {
        JsonObject order = call.store.find("orders", "orderNo", orderNo);
        if (order == null) {
            throw new Fail("ORDER-NOT-EXIST", "订单不存在");
        }
        return order;
    }

    /** 订单加上店铺的名称、电话和地址（自提时显示） */
    private static JsonObject withShop(Call call, JsonObject order) {
        JsonObject shop = ShopRoutes.shop(call.store, order.get("shopId").getAsString());
        JsonObject data = order.deepCopy();
        data.add("shopName", shop.get("shopName"));
        data.add("shopCellphone", shop.get("cellphone"));
        data.add("shopProvince", shop.get("province"));
        data.add("shopCity", shop.get("city"));
        data.add("shopArea", shop.get("area"));
        data.add("shopAddress", shop.get("shopAddress"));
        return data;
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
