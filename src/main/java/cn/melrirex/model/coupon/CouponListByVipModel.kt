/*
 * Holds the parsed response of a coupon listing call in a shape Gson can fill from JSON. The outer
 * class carries the status fields code, message and msg, plus a list of Data entries with one
 * entry per coupon. Each property is bound to its JSON key by @SerializedName, so a Kotlin
 * property can be renamed freely, but editing an annotation string changes which key is read. No
 * logic runs here, and callers only read the fields after deserialization.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class through reflection rather than through its constructor, so a key missing
 * from the JSON can leave a property typed non-null holding null, and code that reads code or data
 * unchecked would then fail at the point of use.
 */
data class CouponListByVipModel(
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
     * Amounts are Double and counts are Int, so Gson throws while parsing if a JSON value such as
     * 5.5 arrives for an Int field like limitNumber. Fields typed Any take whatever JSON shape
     * arrives: Gson maps objects to maps, arrays to lists, numbers to Double and text to String.
     * Readers must check the runtime type before casting them.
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
        @SerializedName("displayState")
        val displayState: String,
        @SerializedName("fullConsumeAmount")
        val fullConsumeAmount: Double,
        @SerializedName("fullDisAmount")
        val fullDisAmount: Double,
        @SerializedName("fullReduceOfGoodsList")
        val fullReduceOfGoodsList: Any,
        @SerializedName("fullShopList")
        val fullShopList: Any,
        @SerializedName("fullStartAmount")
        val fullStartAmount: Double,
        @SerializedName("fullSupplyAmount")
        val fullSupplyAmount: Double,
        @SerializedName("getNumberType")
        val getNumberType: String,
        @SerializedName("goodsListMap")
        val goodsListMap: Any,
        @SerializedName("goodsNoList")
        val goodsNoList: Any,
        @SerializedName("goodsTypeIdList")
        val goodsTypeIdList: Any,
        @SerializedName("grantDateEnd")
        val grantDateEnd: String,
        @SerializedName("grantDateStart")
        val grantDateStart: String,
        @SerializedName("h5Link")
        val h5Link: String,
        @SerializedName("haveStageNum")
        val haveStageNum: Int,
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
        @SerializedName("stageNum")
        val stageNum: Int,
        @SerializedName("state")
        val state: String,
        @SerializedName("validDate")
        val validDate: Int,
        @SerializedName("vipTypeIdList")
        val vipTypeIdList: Any
    )
}
