/*
 * Holds a JSON response listing comments, each with its replies, as Gson-mapped Kotlin data
 * classes with no behaviour of their own. Gson fills the outer model, whose data list holds Data
 * entries, and each entry carries its replies in commentReplyList as CommentReply objects. Gson
 * builds these classes without running their constructors, so a key missing from the JSON can
 * leave a non-null Kotlin field holding null.
 */
package cn.melrirex.model.community.shop

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "message" and "msg" map to two separate fields, so each is read only from its own
 * key.
 */
data class MarketingCircleEvaluateListShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * The fields typed Any take whatever JSON value arrives; Gson gives a String, Double, Boolean,
     * list or map as the value dictates.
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
         * replyId is an Int while commentId is a Long, so a JSON reply id above Int.MAX_VALUE
         * makes parsing fail.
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
