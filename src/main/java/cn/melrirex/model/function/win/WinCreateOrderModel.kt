package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 创建订单
 */
data class WinCreateOrderModel(
    @SerializedName("code") val code: String,
    @SerializedName("data") val data: String,
    @SerializedName("message") val message: String,
    @SerializedName("msg") val msg: String
)
