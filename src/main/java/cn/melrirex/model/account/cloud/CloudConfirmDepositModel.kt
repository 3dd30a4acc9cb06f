package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户提现确认返回数据*/
data class CloudConfirmDepositModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
