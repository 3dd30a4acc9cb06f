package cn.melrirex.model.account.integral

import com.google.gson.annotations.SerializedName

/**手动释放积分返回数据*/
data class IntegralReleaseModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
