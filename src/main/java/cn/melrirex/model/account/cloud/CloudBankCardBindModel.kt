package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户绑卡确认验证码返回数据*/
data class CloudBankCardBindModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
