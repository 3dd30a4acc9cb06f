/*
 * Maps a JSON comment reply through Gson into code, message and msg strings and a Boolean data
 * result.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

data class MarketingCircleEvaluateCommentShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
