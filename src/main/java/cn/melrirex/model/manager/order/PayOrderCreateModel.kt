/*
 * Maps the prepay order reply; its single result string is nested as data.data, one object inside
 * another.
 */
package cn.melrirex.model.manager.order

import com.google.gson.annotations.SerializedName

// 创建预支付订单
data class PayOrderCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("data")
        val data: String // 支付二维码图片
    )
}
