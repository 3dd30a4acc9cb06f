package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 发送验证码
data class SmsCodeYSTModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
