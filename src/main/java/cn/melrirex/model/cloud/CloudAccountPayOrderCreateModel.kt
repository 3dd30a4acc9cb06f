/*
 * Holds the Gson-parsed reply to creating a pay order: an envelope with code, message and msg
 * strings around a Data object whose only String fields are data and orderNum.
 */
package cn.melrirex.model.cloud

import com.google.gson.annotations.SerializedName

data class CloudAccountPayOrderCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Fields typed Any keep whatever JSON value Gson reads, so a number like 12.5 arrives as a
     * Double.
     */
    data class Data(
        @SerializedName("code")
        val code: Any,
        @SerializedName("data")
        val data: String,
        @SerializedName("gateway")
        val gateway: Any,
        @SerializedName("mreId")
        val mreId: Any,
        @SerializedName("msg")
        val msg: Any,
        @SerializedName("orderAmount")
        val orderAmount: Any,
        @SerializedName("orderNum")
        val orderNum: String,
        @SerializedName("payCard")
        val payCard: Any,
        @SerializedName("payerName")
        val payerName: Any,
        @SerializedName("retType")
        val retType: Any,
        @SerializedName("userId")
        val userId: Any
    )
}
