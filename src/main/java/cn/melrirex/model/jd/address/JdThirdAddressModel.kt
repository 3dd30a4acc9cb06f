package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

/**
 * 三级地址
 */
data class JdThirdAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
