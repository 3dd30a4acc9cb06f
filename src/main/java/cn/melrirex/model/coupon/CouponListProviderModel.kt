/*
 * Holds a decoded coupon list response: an envelope with a status code, two message strings and a
 * list of coupon entries, each property bound to its JSON key through Gson's SerializedName
 * annotations.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these vals by reflection rather than through the primary constructor, so a key
 * missing from the JSON can leave a non-null property such as data or message holding null at
 * runtime. Callers should check before use. The message and msg keys are read separately.
 */
data class CouponListProviderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Each Any field takes whatever Gson's generic adapter builds for its key: a String, a Double
     * for any number, a list, a map or null. Check the type before casting. Int fields such as
     * limitNumber reject a fractional value like 3.5 while parsing. Double fields accept a whole
     * number, so 10 becomes 10.0.
     */
    data class Data(
        @SerializedName("bannerImg")
        val bannerImg: String,
        @SerializedName("bgImg")
        val bgImg: String,
        @SerializedName("cashAmount")
        val cashAmount: Double,
        @SerializedName("consumeAmount")
        val consumeAmount: Double,
        @SerializedName("couponDateEnd")
        val couponDateEnd: Any,
        @SerializedName("couponDateStart")
        val couponDateStart: Any,
        @SerializedName("couponType")
        val couponType: String,
        @SerializedName("couponTypeId")
        val couponTypeId: Int,
        @SerializedName("couponTypeName")
        val couponTypeName: String,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("customerId")
        val customerId: Any,
        @SerializedName("getNumberType")
        val getNumberType: String,
        @SerializedName("goodsTypeIdList")
        val goodsTypeIdList: Any,
        @SerializedName("grantDateEnd")
        val grantDateEnd: String,
        @SerializedName("grantDateStart")
        val grantDateStart: String,
        @SerializedName("h5Link")
        val h5Link: String,
        @SerializedName("identityLimit")
        val identityLimit: String,
        @SerializedName("isGet")
        val isGet: String,
        @SerializedName("isRelationGoodsType")
        val isRelationGoodsType: String,
        @SerializedName("limitNumber")
        val limitNumber: Int,
        @SerializedName("nowTime")
        val nowTime: Any,
        @SerializedName("number")
        val number: Int,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("providerName")
        val providerName: Any,
        @SerializedName("reachAmount")
        val reachAmount: Double,
        @SerializedName("receivedNumber")
        val receivedNumber: Int,
        @SerializedName("reduceAmount")
        val reduceAmount: Double,
        @SerializedName("serviceMode")
        val serviceMode: String,
        @SerializedName("serviceModeList")
        val serviceModeList: Any,
        @SerializedName("state")
        val state: String,
        @SerializedName("validDate")
        val validDate: Int,
        @SerializedName("vipTypeIdList")
        val vipTypeIdList: Any
    )
}
