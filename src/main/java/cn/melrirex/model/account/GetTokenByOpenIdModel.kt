package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**微信登录（openId换Token）返回数据，未绑定时data为空*/
data class GetTokenByOpenIdModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String?,
    @SerializedName("message")
    val message: String
)
