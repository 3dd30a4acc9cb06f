package cn.melrirex.model.account.integral

import com.google.gson.annotations.SerializedName

/**积分说明返回数据*/
data class IntegralConfigModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
