package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**创建云账户返回数据*/
data class CloudAccountCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
