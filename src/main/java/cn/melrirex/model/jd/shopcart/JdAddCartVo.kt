/*
 * Mutable Gson-mapped value object for one cart item. Every field is nullable and defaults to
 * null, so it can be built with no arguments and filled in field by field.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

/**
 * Amount, discount and merchant price are Doubles and goodsNum is an Int, but isOpenMerchantPrice
 * is held as a String rather than a Boolean.
 */
data class JdAddCartVo (
        @SerializedName("customerId") var customerId: String? = null,
        @SerializedName("goodsAmount") var goodsAmount: Double? = null,
        @SerializedName("goodsDiscount") var goodsDiscount: Double? = null,
        @SerializedName("goodsImg") var goodsImg: String? = null,
        @SerializedName("goodsName") var goodsName: String? = null,
        @SerializedName("goodsNo") var goodsNo: String? = null,
        @SerializedName("goodsNum") var goodsNum: Int? = null,
        @SerializedName("isOpenMerchantPrice") var isOpenMerchantPrice: String? = null,
        @SerializedName("merchantPrice") var merchantPrice: Double? = null
) {}
