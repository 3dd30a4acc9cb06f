package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//修改订单状态
data class OrderChangeStateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
