/*
 * Maps a paged list of points records: code and message, then data holding list, size and total.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//积分记录列表
data class IntegralListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * size and total are read as sent, separate from list.size.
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
         * Each record pairs a content text and createDate with an integral amount as an Int.
         */
        data class X(
            @SerializedName("content")
            val content: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("integral")
            val integral: Int
        )
    }
}
