package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

/**
 * 购物车分页
 */
data class JdCartPageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
