package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云帐户绑定手机号返回数据*/
data class CloudBindPhoneModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
