package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 活动已参与人数
 */
data class WinUserNumModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Int,
    @SerializedName("message")
    val message: String
)
