/*
 * Maps a recharge response through Gson, reading each JSON key named in @SerializedName into a
 * property: the outer envelope holds code, message and state, and its data key holds the nested
 * Data payload.
 */
package cn.melrirex.model.pension

import com.google.gson.annotations.SerializedName

data class PensionRechargeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("state")
    val state: Int
) {
    /**
     * Every payload field is a String, including orderAmount, so callers convert values themselves
     * before doing arithmetic.
     */
    data class Data(
        @SerializedName("code")
        val code: String,
        @SerializedName("data")
        val data: String,
        @SerializedName("mreId")
        val mreId: String,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("orderAmount")
        val orderAmount: String,
        @SerializedName("orderNum")
        val orderNum: String,
        @SerializedName("payCard")
        val payCard: String,
        @SerializedName("payerName")
        val payerName: String,
        @SerializedName("retType")
        val retType: String,
        @SerializedName("userId")
        val userId: String
    )
}
