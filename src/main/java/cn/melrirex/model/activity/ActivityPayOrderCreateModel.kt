/*
 * Payment order response with the payload nested as data.data.
 */
package cn.melrirex.model.activity

import com.google.gson.annotations.SerializedName

data class ActivityPayOrderCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Nullable, so it must be checked before being shown.
     */
    data class Data(
        @SerializedName("data")
        val `data`: String?//支付二维码图片
    )
}
