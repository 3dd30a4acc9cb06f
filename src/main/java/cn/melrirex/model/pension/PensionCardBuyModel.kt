/*
 * Maps the card purchase reply; the payment data string is nested two levels deep, at data.data.
 */
package cn.melrirex.model.pension

import com.google.gson.annotations.SerializedName

/**
 * 复购卡购买
 */
data class PensionCardBuyModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
) {
    data class Data(
        //支付数据
        @SerializedName("data")
        val data: String
    )
}
