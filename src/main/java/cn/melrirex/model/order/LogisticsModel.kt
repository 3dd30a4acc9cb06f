/*
 * Maps a shipment tracking reply: carrier details and tracking number plus a list of timestamped
 * track entries.
 */
package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//物流信息
data class LogisticsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * logo and state are plain Strings; state's values are not interpreted here.
     */
    data class Data(
        //物流轨迹
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("logo")
        val logo: String,
        //快递公司
        @SerializedName("name")
        val name: String,
        //快递单号
        @SerializedName("no")
        val no: String,
        @SerializedName("state")
        val state: String
    ) {
        /**
         * Each track entry pairs a content text with a time string; entries keep the order of the
         * JSON list.
         */
        data class X(
            @SerializedName("content")
            val content: String,
            @SerializedName("time")
            val time: String
        )
    }
}
