package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**微信授权用户信息*/
data class WeChatModel(
    @SerializedName("headimgurl")
    val headimgurl: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("openid")
    val openid: String
)
