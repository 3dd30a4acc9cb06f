package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//创建订单
data class OrderCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
