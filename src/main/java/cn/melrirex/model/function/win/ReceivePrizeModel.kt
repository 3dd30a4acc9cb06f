/*
 * Maps a prize-claim response for Gson, where data is a JSON boolean beside the code, message and
 * msg status fields.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class ReceivePrizeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
