package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//订单汇总
data class OrderCountModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
