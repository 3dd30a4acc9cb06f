/*
 * Maps the account recharge reply: the payment image string sits two levels deep, under the JSON
 * path data.data.
 */
package cn.melrirex.model.manager

import com.google.gson.annotations.SerializedName

// 账户充值
data class AccountRechargeModel(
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
