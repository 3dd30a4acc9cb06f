package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * 服务商朋友圈点赞
 */
data class MarketingCirclePraiseModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
