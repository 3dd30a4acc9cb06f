package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 账户确认支付
data class ConfirmPayByAccountModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
