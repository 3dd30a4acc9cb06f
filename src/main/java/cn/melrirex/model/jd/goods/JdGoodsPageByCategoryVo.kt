package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 商品分类 获取商品信息分页
 */
data class JdGoodsPageByCategoryVo(
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("state")
    var state: String? = null
)
