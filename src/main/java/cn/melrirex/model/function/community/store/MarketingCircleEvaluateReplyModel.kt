/*
 * Maps a Gson-parsed JSON response whose data is one boolean, alongside the code, message and msg
 * status strings.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

data class MarketingCircleEvaluateReplyModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
