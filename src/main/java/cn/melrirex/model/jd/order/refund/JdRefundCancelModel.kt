package cn.melrirex.model.jd.order.refund

import com.google.gson.annotations.SerializedName

/**
 * 取消售后申请
 */
data class JdRefundCancelModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
