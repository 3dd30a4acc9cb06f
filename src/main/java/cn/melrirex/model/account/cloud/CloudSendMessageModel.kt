package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云帐户发送短信返回数据*/
data class CloudSendMessageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
