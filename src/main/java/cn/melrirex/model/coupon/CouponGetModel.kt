/*
 * Maps a response that carries only a code and a message, with no data payload.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

data class CouponGetModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
