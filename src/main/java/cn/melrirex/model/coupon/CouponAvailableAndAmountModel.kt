/*
 * Maps a response made of a code, a message and a single numeric data value that is read as a
 * Double.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

data class CouponAvailableAndAmountModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Double,
    @SerializedName("message")
    val message: String
)
