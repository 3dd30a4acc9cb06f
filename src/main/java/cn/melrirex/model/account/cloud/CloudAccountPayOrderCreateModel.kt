/*
 * Payment order response whose payload sits one level down, as data.data.
 */
package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**创建云账户支付订单返回数据*/
data class CloudAccountPayOrderCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Inner data is nullable, so it must be checked before use.
     */
    data class Data(
        @SerializedName("data")
        val `data`: String?
    )
}
