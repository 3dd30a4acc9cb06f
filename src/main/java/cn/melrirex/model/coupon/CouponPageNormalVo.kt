/*
 * Holds a coupon page filter, mapped by Gson, that narrows by customer, provider, state and a list
 * of goods numbers.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and goodsNoList elements are typed Any.
 */
data class CouponPageNormalVo(
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("goodsNoList")
    var goodsNoList: List<Any>? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("state")
    var state: String? = null,
)
