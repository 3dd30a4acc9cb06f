package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 问题反馈
data class FeedBackModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
