package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**获取用户Token返回数据*/
data class GetTokenCustomerModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
