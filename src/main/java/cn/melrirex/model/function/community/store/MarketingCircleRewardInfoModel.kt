/*
 * Maps an article's reward info, whose data gives how many shares are needed to earn the reward.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * 帖子奖励信息
 */
data class MarketingCircleRewardInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * shareGetNum is the required share count, read as an Int.
     */
    data class Data(
        //获得奖励所需的分享次数
        @SerializedName("shareGetNum")
        val shareGetNum: Int
    )
}
