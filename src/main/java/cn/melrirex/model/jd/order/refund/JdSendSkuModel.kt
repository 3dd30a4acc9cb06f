package cn.melrirex.model.jd.order.refund

import com.google.gson.annotations.SerializedName

/**
 * 更新售后发货信息
 */
data class JdSendSkuModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
