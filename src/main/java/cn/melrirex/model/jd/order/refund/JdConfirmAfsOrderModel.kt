package cn.melrirex.model.jd.order.refund

import com.google.gson.annotations.SerializedName

/**
 * 确认售后
 */
data class JdConfirmAfsOrderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
