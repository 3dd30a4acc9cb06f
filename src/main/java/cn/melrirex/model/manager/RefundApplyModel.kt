package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 创建退款单
data class RefundApplyModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
