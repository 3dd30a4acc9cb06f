/*
 * Gson model of a response envelope whose data holds one order id and its list of tracking
 * entries, each carrying content, time and operator text.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdLogisticsModel(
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
        @SerializedName("jdOrderId")
        val jdOrderId: Long,
        @SerializedName("orderTrack")
        val orderTrack: List<OrderTrack>
    ) {
        /**
         * The msgTime value stays the raw JSON string and is not parsed into a date.
         */
        data class OrderTrack(
            @SerializedName("content")
            val content: String,
            @SerializedName("msgTime")
            val msgTime: String,
            @SerializedName("operator")
            val operator: String
        )
    }
}
