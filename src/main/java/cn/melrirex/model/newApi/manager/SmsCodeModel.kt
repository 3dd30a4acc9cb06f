package cn.melrirex.model.newApi.manager

import com.google.gson.annotations.SerializedName

// 获取验证码
data class SmsCodeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
