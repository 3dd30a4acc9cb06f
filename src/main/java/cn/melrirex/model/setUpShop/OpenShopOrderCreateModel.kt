package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * 开店订单创建
 */
data class OpenShopOrderCreateModel(
    @SerializedName("code")
    val code: String,
    //开店订单号
    @SerializedName("data")
    val data: String,
    @SerializedName("message")
    val message: String
)
