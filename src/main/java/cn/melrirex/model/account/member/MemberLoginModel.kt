package cn.melrirex.model.account.member

import com.google.gson.annotations.SerializedName

/**会员登录返回数据，data为Token*/
data class MemberLoginModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
