package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * 朋友圈数据更新
 */
data class MarketingCircleEvaluateUpdateShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
