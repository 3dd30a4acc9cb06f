package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * 领取奖励
 */
data class MarketingCircleRewardModel(
    @SerializedName("code")
    val code: String,
    //奖励数值
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
