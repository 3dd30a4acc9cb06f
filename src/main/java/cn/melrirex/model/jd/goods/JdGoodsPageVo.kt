package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 获取商品分页
 */
data class JdGoodsPageVo(
    @SerializedName("isDifference")
    var isDifference: String? = null,
    @SerializedName("maxPrice")
    var maxPrice: Double? = null,
    @SerializedName("minPrice")
    var minPrice: Double? = null,
    @SerializedName("providerId")
    var providerId: String? = null
)
