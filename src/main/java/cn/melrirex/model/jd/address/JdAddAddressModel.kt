package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

/**
 * 新增京东地址
 */
data class JdAddAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
