package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 添加收藏
data class CollectBusinessAddModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
