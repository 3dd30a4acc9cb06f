package cn.melrirex.model.account.member

import com.google.gson.annotations.SerializedName

/**修改登录密码返回数据*/
data class UpdateLoginPwdModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
