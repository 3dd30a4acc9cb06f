package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

/**
 * 修改京东地址
 */
data class JdUpdateAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
