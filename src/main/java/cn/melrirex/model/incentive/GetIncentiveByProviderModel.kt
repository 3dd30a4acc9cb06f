/*
 * Maps the result of claiming a provider incentive, where data is true if the claim succeeded.
 */
package cn.melrirex.model.incentive

import com.google.gson.annotations.SerializedName

data class GetIncentiveByProviderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean//是否领取成功
)
