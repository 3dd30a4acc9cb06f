package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

/**
 * 京东地址分页
 */
data class JdAddressPageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
