package cn.melrirex.model.newApi.manager

import com.google.gson.annotations.SerializedName

// 银行卡添加
data class BankCardAddModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
