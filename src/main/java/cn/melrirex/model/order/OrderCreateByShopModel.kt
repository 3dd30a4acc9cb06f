package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//客户下单，data 为订单号
data class OrderCreateByShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
