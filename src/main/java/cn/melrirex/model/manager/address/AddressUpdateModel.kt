package cn.melrirex.model.manager.address

import com.google.gson.annotations.SerializedName

// 更新收货地址
data class AddressUpdateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Boolean
)
