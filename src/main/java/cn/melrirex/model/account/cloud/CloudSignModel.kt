package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**网签合同返回数据，data为签约页面地址*/
data class CloudSignModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
