/*
 * Wraps a provider-assets response for Gson, with a code, both message and msg texts, and an
 * untyped data payload.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

data class CouponProviderAssetsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
