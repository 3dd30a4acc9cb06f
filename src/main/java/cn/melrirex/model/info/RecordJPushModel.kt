/*
 * Maps a paged list of push message records: code and message, then data with list, size and
 * total.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//推送消息记录
data class RecordJPushModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * size and total are read from the response, not derived from list.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * Each record holds the message content and its sendTime, with both kept as Strings.
         */
        data class X(
            @SerializedName("content")
            val content: String,
            @SerializedName("sendTime")
            val sendTime: String
        )
    }
}
