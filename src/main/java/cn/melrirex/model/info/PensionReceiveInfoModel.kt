package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//赠送接收人信息
data class PensionReceiveInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
