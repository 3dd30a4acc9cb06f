package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户实名认证返回数据*/
data class CloudAuthModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
