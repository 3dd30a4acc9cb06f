/*
 * Holds a JSON reply parsed by Gson: an outer code and two message strings around a nested Data
 * object.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

data class ReceiptorPayOrderCreateModel(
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
     * Only data and orderNum are typed as strings; for the Any fields Gson yields a Double for a
     * JSON number and a map for a JSON object.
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
            @SerializedName("sign")
            val sign: Any,
            @SerializedName("userId")
            val userId: Any
    )
}
