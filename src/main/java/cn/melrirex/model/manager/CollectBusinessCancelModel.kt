package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 取消收藏
data class CollectBusinessCancelModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
