package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 *   评论保存
 * */
data class MarketingCircleEvaluateCommentVo(
        @SerializedName("adminId")
        var adminId: String? = null,
        @SerializedName("appId")
        var appId: Int? = null,
        //帖子ID
        @SerializedName("articleId")
        var articleId: Long? = null,
        //评论内容
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("customerId")
        var customerId: String? = null,
        @SerializedName("dateEnd")
        var dateEnd: String? = null,
        @SerializedName("dateStart")
        var dateStart: String? = null,
        //评论状态
        @SerializedName("state")
        var state: String? = null,
        //标题
        @SerializedName("title")
        var title: String? = null
)
