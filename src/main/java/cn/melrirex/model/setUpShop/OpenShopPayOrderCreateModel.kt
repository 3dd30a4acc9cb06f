/*
 * Maps the shop-opening prepay reply; the payment data string is nested at data.data and typed
 * non-null.
 */
package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * 开店预支付
 */
data class OpenShopPayOrderCreateModel(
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
