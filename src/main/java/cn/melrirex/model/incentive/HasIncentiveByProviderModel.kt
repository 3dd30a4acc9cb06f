/*
 * Maps whether a provider incentive exists, with data true when there is a reward.
 */
package cn.melrirex.model.incentive

import com.google.gson.annotations.SerializedName

data class HasIncentiveByProviderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean//是否有奖励
)
