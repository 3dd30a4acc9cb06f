package cn.melrirex.model.jd

import com.google.gson.annotations.SerializedName

/**
 * 获取全局唯一标识
 */
data class JdGetTokenModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
