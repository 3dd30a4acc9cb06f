/*
 * Maps the VIP prepay reply; the payment string is nested at data.data and may be null.
 */
package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * 创建VIP预支付订单
 */
data class PlatformVipPayOrderCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * This is the only nullable field in this reply.
     */
    data class Data(
        //支付数据，为空时无需跳转第三方支付
        @SerializedName("data")
        val data: String?
    )
}
