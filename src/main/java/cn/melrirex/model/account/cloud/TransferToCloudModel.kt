package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**转入云账户返回数据*/
data class TransferToCloudModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
