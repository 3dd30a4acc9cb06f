/*
 * Describes a JSON response for a list of comments, each carrying its own list of replies, for
 * Gson to bind. Gson matches each JSON key named in @SerializedName to its property and fills the
 * nested Data and CommentReply lists from JSON arrays. None of these classes has a no-argument
 * constructor, so Gson bypasses the Kotlin constructor, and a missing key leaves null even in a
 * property typed as non-null.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * The response envelope, in which "message" and "msg" are separate keys bound to separate
 * properties.
 */
data class MarketingCircleEvaluateListShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * One comment entry; properties typed Any take whatever Gson builds for the raw JSON value,
     * such as a map, a number, a string or null.
     */
    data class Data(
        @SerializedName("adminId")
        val adminId: String,
        @SerializedName("articleId")
        val articleId: Long,
        @SerializedName("commentId")
        val commentId: Long,
        @SerializedName("commentReplyList")
        val commentReplyList: List<CommentReply>,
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
    ) {
        /**
         * One reply, whose replyId is an Int while commentId is a Long.
         */
        data class CommentReply(
            @SerializedName("adminId")
            val adminId: String,
            @SerializedName("commentId")
            val commentId: Long,
            @SerializedName("content")
            val content: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("customerId")
            val customerId: String,
            @SerializedName("nickName")
            val nickName: String,
            @SerializedName("replyId")
            val replyId: Int,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("upReplyId")
            val upReplyId: Any,
            @SerializedName("username")
            val username: String
        )
    }
}
