/*
 * Describes the JSON reply that carries one shop's information, for Gson to read into objects. The
 * outer class holds the reply envelope (a code, two message strings and a success flag) and wraps
 * the shop record in Data. Data in turn nests one ShopDecoration object and a list of ShopType
 * entries. Each @SerializedName key is the same as its property name, so a property can be renamed
 * in Kotlin without changing which JSON key it reads.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

/**
 * 店铺信息model类
 */
data class ShopInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean
) {
    /**
     * Holds the shop record from the reply's data object. Properties typed Any take whatever JSON
     * shape arrives: Gson turns an object into a map, an array into a list, a number into a Double
     * and a string into a String. Int properties need whole numbers in the JSON, and a fractional
     * value makes Gson fail the parse.
     */
    data class Data(
        @SerializedName("area")
        val area: String,
        @SerializedName("assets")
        val assets: Int,
        @SerializedName("cellphone")
        val cellphone: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("customerPact")
        val customerPact: Any,
        @SerializedName("decorateMode")
        val decorateMode: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("endServiceTime")
        val endServiceTime: String,
        @SerializedName("extractCode")
        val extractCode: String,
        @SerializedName("freeAssets")
        val freeAssets: Int,
        @SerializedName("frozenAssets")
        val frozenAssets: Int,
        @SerializedName("insurePactA")
        val insurePactA: String,
        @SerializedName("insurePactB")
        val insurePactB: Any,
        @SerializedName("integral")
        val integral: Int,
        @SerializedName("isPension")
        val isPension: Any,
        @SerializedName("isShare")
        val isShare: Int,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("messageNum")
        val messageNum: Int,
        @SerializedName("offlineQrCode")
        val offlineQrCode: String,
        @SerializedName("onlineQrCode")
        val onlineQrCode: String,
        @SerializedName("payMerId")
        val payMerId: String,
        @SerializedName("pension")
        val pension: Int,
        @SerializedName("pensionName")
        val pensionName: String,
        @SerializedName("pensionRechargeRatio")
        val pensionRechargeRatio: Double,
        @SerializedName("point")
        val point: Int,
        @SerializedName("poundageRatioEnd")
        val poundageRatioEnd: Double,
        @SerializedName("poundageRatioStart")
        val poundageRatioStart: Double,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("province")
        val province: String,
        @SerializedName("servicePact")
        val servicePact: String,
        @SerializedName("servicePhone1")
        val servicePhone1: String,
        @SerializedName("shopAddress")
        val shopAddress: String,
        @SerializedName("shopBanner")
        val shopBanner: String,
        @SerializedName("shopDecoration")
        val shopDecoration: ShopDecoration,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopIdentity")
        val shopIdentity: String,
        @SerializedName("shopKind")
        val shopKind: String,
        @SerializedName("shopName")
        val shopName: String,
        @SerializedName("shopTypeList")
        val shopTypeList: List<ShopType>,
        @SerializedName("startServiceTime")
        val startServiceTime: String,
        @SerializedName("state")
        val state: Int,
        @SerializedName("yunBankCardNo")
        val yunBankCardNo: Any
    ) {
        // Read from the shopDecoration object inside data. Its shopId is a separate field from the
        // one on Data, and nothing here checks that the two agree.
        data class ShopDecoration(
            @SerializedName("banner")
            val banner: String,
            @SerializedName("bannerUrl")
            val bannerUrl: String,
            @SerializedName("goodsTypeId")
            val goodsTypeId: Int,
            @SerializedName("shippingMode")
            val shippingMode: String,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("template")
            val template: String
        )

        // One entry of shopTypeList, pairing a numeric type id with its display name. Because this
        // is a data class, two entries are equal when both fields match, so duplicates in the list
        // compare equal.
        data class ShopType(
            @SerializedName("shopTypeId")
            val shopTypeId: Int,
            @SerializedName("typeName")
            val typeName: String
        )
    }
}
