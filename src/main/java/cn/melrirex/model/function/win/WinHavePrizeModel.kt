/*
 * Gson reads a response whose data field is a single integer, next to code and messages.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class WinHavePrizeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
