package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * 朋友圈数据更新
 */
data class MarketingCircleEvaluateUpdateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
