package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 实名认证
data class AuthApplyByYSTModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
