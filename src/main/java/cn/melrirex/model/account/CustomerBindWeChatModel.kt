package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**微信绑定返回数据*/
data class CustomerBindWeChatModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
