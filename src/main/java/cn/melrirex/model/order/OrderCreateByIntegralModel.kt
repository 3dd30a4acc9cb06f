package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//积分下单
data class OrderCreateByIntegralModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
