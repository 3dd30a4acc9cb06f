package cn.melrirex.model.manager.address

import com.google.gson.annotations.SerializedName

// 删除收货地址
data class AddressDeleteModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
