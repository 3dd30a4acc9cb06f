/*
 * Mirrors the same code, message and msg envelope, but data is a single object of three Int
 * amounts, so Gson rejects a fractional JSON number in any of them.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

data class MyTotalRebateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    data class Data(
        @SerializedName("holderAmount")
        val holderAmount: Int,
        @SerializedName("partnerAmount")
        val partnerAmount: Int,
        @SerializedName("totalAmount")
        val totalAmount: Int
    )
}
