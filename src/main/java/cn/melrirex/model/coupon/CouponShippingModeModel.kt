/*
 * Wraps a shipping-mode response for Gson, whose data is a list of strings, alongside the code,
 * message and msg fields.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

data class CouponShippingModeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<String>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
