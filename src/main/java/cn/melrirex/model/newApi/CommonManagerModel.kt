package cn.melrirex.model.newApi

import com.google.gson.annotations.SerializedName

//通用状态返回
data class CommonManagerModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
