package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户首次绑卡返回数据*/
data class CloudBankCardApplyModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
