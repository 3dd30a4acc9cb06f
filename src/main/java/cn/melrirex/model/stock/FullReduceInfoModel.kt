/*
 * Gson maps a JSON response into these two nested data classes, matching each property to the key
 * named in its SerializedName annotation. The outer class holds the status fields code, message
 * and msg beside one Data payload, which Gson builds in the same pass. Kotlin's generated equals,
 * hashCode and copy cover every constructor property, so two instances compare equal only if all
 * payload fields match.
 */
package cn.melrirex.model.stock

import com.google.gson.annotations.SerializedName

/**
 * Gson creates instances by reflection rather than through this constructor, so a key that is
 * absent or null in the JSON leaves the matching property null even though its declared type is
 * non-null; callers reading data or the strings should allow for that.
 */
data class FullReduceInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Amounts are typed Double, so JSON integers and decimals both parse into them. Properties
     * typed Any take whatever shape Gson gives untyped JSON: a string stays a String, a number
     * becomes a Double, a boolean a Boolean, an array an ArrayList and an object a LinkedTreeMap,
     * so readers must check the runtime type before casting.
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
        @SerializedName("goodsList")
        val goodsList: Any,
        @SerializedName("goodsNoList")
        val goodsNoList: Any,
        @SerializedName("grantDateEnd")
        val grantDateEnd: String,
        @SerializedName("grantDateStart")
        val grantDateStart: String,
        @SerializedName("h5Link")
        val h5Link: String,
        @SerializedName("identityLimit")
        val identityLimit: String,
        @SerializedName("isGet")
        val isGet: Any,
        @SerializedName("isRelationGoods")
        val isRelationGoods: String,
        @SerializedName("limitNumber")
        val limitNumber: Int,
        @SerializedName("nowTime")
        val nowTime: Any,
        @SerializedName("number")
        val number: Int,
        @SerializedName("platformGoodsNoList")
        val platformGoodsNoList: Any,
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
        @SerializedName("shopRebateAmount")
        val shopRebateAmount: Double,
        @SerializedName("state")
        val state: String,
        @SerializedName("validDate")
        val validDate: Any,
        @SerializedName("vipTypeIdList")
        val vipTypeIdList: Any
    )
}
