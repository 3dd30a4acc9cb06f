package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**绑定已有云账户返回数据*/
data class CloudAccountBindModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
