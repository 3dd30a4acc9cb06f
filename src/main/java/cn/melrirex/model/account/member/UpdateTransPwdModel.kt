package cn.melrirex.model.account.member

import com.google.gson.annotations.SerializedName

/**修改交易密码返回数据*/
data class UpdateTransPwdModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
