package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 商品定制价格
 */
data class JdGetGoodsPriceVo(
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("queryExts")
    var queryExts: String? = null,
    @SerializedName("sku")
    var sku: String? = null,
    @SerializedName("token")
    var token: String? = null
)
