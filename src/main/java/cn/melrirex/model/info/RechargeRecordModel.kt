package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//钱包充值记录
data class RechargeRecordModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
