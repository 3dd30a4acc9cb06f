package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * 评论回复
 */
data class MarketingCircleEvaluateReplyShopVo(
    /**
     * 被回复的评论
     */
    @SerializedName("commentId")
    var commentId: Long? = null,
    /**
     * 回复内容
     */
    @SerializedName("content")
    var content: String? = null,
    /**
     * 客户信息
     */
    @SerializedName("customerId")
    var customerId: String? = null,
    /**
     * 门店
     */
    @SerializedName("shopId")
    var shopId: String? = null
)
