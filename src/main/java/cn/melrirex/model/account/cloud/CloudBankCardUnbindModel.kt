package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户解绑银行卡返回数据*/
data class CloudBankCardUnbindModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
