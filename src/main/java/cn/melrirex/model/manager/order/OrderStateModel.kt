package cn.melrirex.model.manager.order

import com.google.gson.annotations.SerializedName

// 更新订单状态
data class OrderStateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
