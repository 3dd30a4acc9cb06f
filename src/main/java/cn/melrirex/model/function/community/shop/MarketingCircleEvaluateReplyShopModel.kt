package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交文章评论回复
 */
data class MarketingCircleEvaluateReplyShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
