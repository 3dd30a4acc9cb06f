/*
 * Maps a JSON reply through Gson into code, message and msg strings plus a Boolean data result.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

data class MarketingCircleAddShareNumShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
