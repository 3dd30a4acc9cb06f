package cn.melrirex.model.newApi.trans

import com.google.gson.annotations.SerializedName

// 立即支付
data class SpeedConfirmPayModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val `data`: String
)
