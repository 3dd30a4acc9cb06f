package cn.melrirex.model.account.member

import com.google.gson.annotations.SerializedName

/**会员登出返回数据*/
data class MemberLogoutModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
