package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 获取商品分页（二级）
 */
data class JdGoodsPageByCategoryModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
