package cn.melrirex.model.account.integral

import com.google.gson.annotations.SerializedName

/**贝类账户明细返回数据*/
data class IntegralPageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
