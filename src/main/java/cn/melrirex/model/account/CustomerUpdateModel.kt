package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**更新用户信息返回数据*/
data class CustomerUpdateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
