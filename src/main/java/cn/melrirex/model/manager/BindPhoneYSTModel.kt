package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 绑定手机号
data class BindPhoneYSTModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
