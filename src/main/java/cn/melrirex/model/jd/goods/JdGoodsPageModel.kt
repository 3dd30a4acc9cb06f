package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 获取商品分页（一级）
 */
data class JdGoodsPageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
