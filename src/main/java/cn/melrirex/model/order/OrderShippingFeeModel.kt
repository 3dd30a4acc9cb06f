package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//订单运费
data class OrderShippingFeeModel(
    @SerializedName("code")
    val code: String,
    //以店铺id为键的运费
    @SerializedName("data")
    val `data`: Map<String, Double>,
    @SerializedName("message")
    val message: String
)
