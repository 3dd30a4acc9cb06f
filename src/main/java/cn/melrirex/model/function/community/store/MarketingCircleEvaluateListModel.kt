/*
 * Maps a Gson-parsed JSON response that lists comments on an article: the outer class holds the
 * status fields and a list of Data entries, each one comment with its author, shop and timing
 * details.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

data class MarketingCircleEvaluateListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    data class Data(
        @SerializedName("adminId")
        val adminId: String,
        @SerializedName("articleId")
        val articleId: Long,
        @SerializedName("commentId")
        val commentId: Long,
        @SerializedName("commentReplyList")
        val commentReplyList: Any,
        @SerializedName("content")
        val content: String,

        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("dateEnd")
        val dateEnd: Any,
        @SerializedName("dateStart")
        val dateStart: Any,
        @SerializedName("headIcon")
        val headIcon: String,
        @SerializedName("nickName")
        val nickName: String,
        @SerializedName("photo")
        val photo: Any,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("username")
        val username: String
    )
}
