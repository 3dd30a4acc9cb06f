package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 商品分类列表
 */
data class JdCategoryListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
