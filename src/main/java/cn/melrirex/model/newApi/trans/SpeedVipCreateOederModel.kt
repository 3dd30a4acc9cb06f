/*
 * Maps, for Gson, the reply to creating an order: the same state, code and message envelope around
 * a Data object whose fields follow their @SerializedName keys.
 */
package cn.melrirex.model.newApi.trans

import com.google.gson.annotations.SerializedName

data class SpeedVipCreateOederModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data
) {
    /**
     * The inner data key is read as a plain String, and gateway, typed Any, holds whatever JSON
     * type the reply sends.
     */
    data class Data(
        @SerializedName("orderNum")
        val orderNum: String,
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("data")
        val `data`: String,
        @SerializedName("gateway")
        val gateway: Any,
        @SerializedName("cost")
        val cost: Int,
        @SerializedName("payerId")
        val payerId: String
    )
}
