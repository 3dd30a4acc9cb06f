package cn.melrirex.model.manager.address

import com.google.gson.annotations.SerializedName

// 更新默认收货地址
data class AddressDefaultModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
