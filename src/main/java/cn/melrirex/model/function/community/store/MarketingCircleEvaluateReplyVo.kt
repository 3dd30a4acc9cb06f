package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 *   评论回复
 * */
data class MarketingCircleEvaluateReplyVo(
        @SerializedName("appId")
        var appId: Int? = null,
        //被回复的评论ID
        @SerializedName("commentId")
        var commentId: Long? = null,
        //回复内容
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("customerId")
        var customerId: String? = null
)
