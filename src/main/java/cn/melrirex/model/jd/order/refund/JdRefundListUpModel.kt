package cn.melrirex.model.jd.order.refund

import com.google.gson.annotations.SerializedName

/**
 * 售后服务详情
 */
data class JdRefundListUpModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
