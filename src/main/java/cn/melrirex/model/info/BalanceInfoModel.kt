package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//余额信息
data class BalanceInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
