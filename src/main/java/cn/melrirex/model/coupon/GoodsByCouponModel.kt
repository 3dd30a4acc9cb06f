/*
 * Wraps a goods-by-coupon response for Gson, carrying code, message, msg and a data payload typed
 * Any.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

data class GoodsByCouponModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
