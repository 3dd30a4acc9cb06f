package cn.melrirex.model.account.integral

import com.google.gson.annotations.SerializedName

/**积分详情返回数据*/
data class IntegralDetailsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
