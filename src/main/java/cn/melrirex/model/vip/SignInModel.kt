package cn.melrirex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * 用户签到
 */
data class SignInModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
