/*
 * Describes the JSON shape of an order lookup response so Gson can turn it into Kotlin objects: an
 * outer envelope with status and text fields plus one nested Data record carrying the order's
 * address, amount, state and many loosely typed fields. Data flows one way, from Gson reading the
 * body into JdOrderInfoByPlatformModel, which then exposes the record through `data`. There are no
 * methods or shared state. Both classes are immutable value holders, and their equals, hashCode,
 * toString and copy come from the data class modifier. Each @SerializedName fixes the JSON key, so
 * a Kotlin property can be renamed without changing what is parsed.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class without running the Kotlin constructor when no no-arg constructor exists,
 * so the declared non-null types are never checked. A response lacking "data", "code", "message"
 * or "msg" leaves that property null, and the failure shows up later as a NullPointerException
 * where it is first read. "message" and "msg" are mapped separately, so neither is filled from the
 * other. Backticks around `data` only let the property carry that name; the JSON key still comes
 * from the annotation.
 */
data class JdOrderInfoByPlatformModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * The declared types decide what Gson accepts for each key. Properties typed Any take whatever
     * the JSON holds: a string stays a String, any number becomes a Double (12 arrives as 12.0),
     * an object becomes a LinkedTreeMap, an array becomes an ArrayList, and null stays null, so
     * callers must check or cast before use. Int properties such as integral, pension or the four
     * level address fields need whole numbers. A value like 3.5 makes Gson throw
     * JsonSyntaxException, and the whole response then fails to parse. Double properties accept
     * integers, so amount 10 becomes 10.0, and String properties also accept a JSON number and
     * keep its text.
     */
    data class Data(
        @SerializedName("activityId")
        val activityId: Any,
        @SerializedName("activityName")
        val activityName: Any,
        @SerializedName("addressContact")
        val addressContact: String,
        @SerializedName("addressInfo")
        val addressInfo: String,
        @SerializedName("addressPhone")
        val addressPhone: String,
        @SerializedName("afterPrice")
        val afterPrice: Any,
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("amountState")
        val amountState: String,
        @SerializedName("area")
        val area: String,
        @SerializedName("bagAmount")
        val bagAmount: Any,
        @SerializedName("bagId")
        val bagId: Any,
        @SerializedName("bagName")
        val bagName: Any,
        @SerializedName("beforePrice")
        val beforePrice: Any,
        @SerializedName("checkImg")
        val checkImg: Any,
        @SerializedName("city")
        val city: String,
        @SerializedName("cjdOrderId")
        val cjdOrderId: Any,
        @SerializedName("confirmState")
        val confirmState: String,
        @SerializedName("cost")
        val cost: Double,
        @SerializedName("couponId")
        val couponId: Any,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("customercouponId")
        val customercouponId: Any,
        @SerializedName("depositNo")
        val depositNo: String,
        @SerializedName("depositNotifyState")
        val depositNotifyState: String,
        @SerializedName("differential")
        val differential: Int,
        @SerializedName("disAmount")
        val disAmount: Double,
        @SerializedName("disShopId")
        val disShopId: Any,
        @SerializedName("discount")
        val discount: Double,
        @SerializedName("email")
        val email: String,
        @SerializedName("evalState")
        val evalState: String,
        @SerializedName("expireDate")
        val expireDate: String,
        @SerializedName("extractCode")
        val extractCode: Any,
        @SerializedName("finishDate")
        val finishDate: Any,
        @SerializedName("finishDateEnd")
        val finishDateEnd: Any,
        @SerializedName("finishDateStart")
        val finishDateStart: Any,
        @SerializedName("firstLevelAddress")
        val firstLevelAddress: Int,
        @SerializedName("fourthLevelAddress")
        val fourthLevelAddress: Int,
        @SerializedName("fullReduceCouponId")
        val fullReduceCouponId: Any,
        @SerializedName("groupOrder")
        val groupOrder: Any,
        @SerializedName("groupOrderNo")
        val groupOrderNo: Any,
        @SerializedName("integral")
        val integral: Int,
        @SerializedName("integralAmount")
        val integralAmount: Int,
        @SerializedName("intracityInfo")
        val intracityInfo: Any,
        @SerializedName("intracityState")
        val intracityState: Int,
        @SerializedName("intracityType")
        val intracityType: Any,
        @SerializedName("isChainOrder")
        val isChainOrder: Any,
        @SerializedName("isInputSend")
        val isInputSend: Any,
        @SerializedName("isPriceChange")
        val isPriceChange: String,
        @SerializedName("isRefund")
        val isRefund: Any,
        @SerializedName("isStock")
        val isStock: Any,
        @SerializedName("isUploadImg")
        val isUploadImg: Any,
        @SerializedName("jdOrderId")
        val jdOrderId: Any,
        @SerializedName("jdOrderState")
        val jdOrderState: Any,
        @SerializedName("lockAmount")
        val lockAmount: Any,
        @SerializedName("lockAmountDay")
        val lockAmountDay: Any,
        @SerializedName("logisticCode")
        val logisticCode: Any,
        @SerializedName("logisticDate")
        val logisticDate: Any,
        @SerializedName("memberRewardAmount")
        val memberRewardAmount: Double,
        @SerializedName("orderDate")
        val orderDate: String,
        @SerializedName("orderDateEnd")
        val orderDateEnd: Any,
        @SerializedName("orderDateStart")
        val orderDateStart: Any,
        @SerializedName("orderGoodsList")
        val orderGoodsList: Any,
        @SerializedName("orderNo")
        val orderNo: String,
        @SerializedName("orderType")
        val orderType: String,
        @SerializedName("payFrom")
        val payFrom: String,
        @SerializedName("payNo")
        val payNo: Any,
        @SerializedName("payNotifyState")
        val payNotifyState: String,
        @SerializedName("payPriceType")
        val payPriceType: String,
        @SerializedName("paymentCost")
        val paymentCost: Any,
        @SerializedName("pension")
        val pension: Int,
        @SerializedName("pensionAmount")
        val pensionAmount: Int,
        @SerializedName("phone")
        val phone: Any,
        @SerializedName("platformAmount")
        val platformAmount: Any,
        @SerializedName("platformOrderNo")
        val platformOrderNo: String,
        @SerializedName("platformProfit")
        val platformProfit: Any,
        @SerializedName("poundageRatio")
        val poundageRatio: Double,
        @SerializedName("providerCouponId")
        val providerCouponId: Any,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("province")
        val province: String,
        @SerializedName("qmzjactivityId")
        val qmzjactivityId: Any,
        @SerializedName("realAmount")
        val realAmount: Double,
        @SerializedName("realName")
        val realName: Any,
        @SerializedName("reduceAmount")
        val reduceAmount: Any,
        @SerializedName("reduceTotalAmount")
        val reduceTotalAmount: Any,
        @SerializedName("refundState")
        val refundState: Any,
        @SerializedName("remarks")
        val remarks: Any,
        @SerializedName("retailAmount")
        val retailAmount: Double,
        @SerializedName("seatId")
        val seatId: Any,
        @SerializedName("seatName")
        val seatName: Any,
        @SerializedName("secondLevelAddress")
        val secondLevelAddress: Int,
        @SerializedName("shareAmount")
        val shareAmount: Double,
        @SerializedName("shareCustomerId")
        val shareCustomerId: Any,
        @SerializedName("shippingCode")
        val shippingCode: Any,
        @SerializedName("shippingFee")
        val shippingFee: Double,
        @SerializedName("shippingMode")
        val shippingMode: String,
        @SerializedName("shopAddress")
        val shopAddress: Any,
        @SerializedName("shopArea")
        val shopArea: Any,
        @SerializedName("shopCellphone")
        val shopCellphone: Any,
        @SerializedName("shopCity")
        val shopCity: Any,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopName")
        val shopName: String,
        @SerializedName("shopProvince")
        val shopProvince: Any,
        @SerializedName("state")
        val state: String,
        @SerializedName("stateDate")
        val stateDate: String,
        @SerializedName("stockShopId")
        val stockShopId: Any,
        @SerializedName("supplyAmount")
        val supplyAmount: Double,
        @SerializedName("thirdLevelAddress")
        val thirdLevelAddress: Int,
        @SerializedName("totalPre")
        val totalPre: Any,
        @SerializedName("town")
        val town: Any
    )
}
