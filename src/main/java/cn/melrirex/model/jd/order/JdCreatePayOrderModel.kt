/*
 * Gson maps the nested data object into Data; inside it only data and orderNum are typed String,
 * while the other ten fields are left as Any.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdCreatePayOrderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Any-typed fields hold whatever Gson builds for the JSON value, such as a Double for a number
     * under default settings, so check the type before use.
     */
    data class Data(
        @SerializedName("code")
        val code: Any,
        @SerializedName("data")
        val `data`: String,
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
