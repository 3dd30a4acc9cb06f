package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 搜索商品
 */
data class JdSearchGoodsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
