package cn.melrirex.model.manager.address

import com.google.gson.annotations.SerializedName

// 创建收货地址
data class AddressAddModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
