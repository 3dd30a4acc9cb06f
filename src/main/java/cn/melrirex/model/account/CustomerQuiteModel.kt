package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**退出登录返回数据*/
data class CustomerQuiteModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
