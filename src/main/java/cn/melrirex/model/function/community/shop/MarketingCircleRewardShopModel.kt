/*
 * Gson fills this response from JSON; here data arrives as a plain string rather than the Boolean
 * or nested object used by the sibling models.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

data class MarketingCircleRewardShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
