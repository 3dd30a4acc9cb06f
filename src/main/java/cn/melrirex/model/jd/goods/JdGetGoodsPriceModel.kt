/*
 * Holds the price response that Gson reads from JSON, where each field is bound to the JSON key
 * named in its annotation, with a status code, two message texts and one price entry per SKU.
 */
package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

/**
 * 商品定制价格
 */
data class JdGetGoodsPriceModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * One price entry per SKU, identified by skuId; the fields typed Any take whatever JSON type
     * arrives, such as a Double or a String, so callers must check the type before using them.
     */
    data class Data(
        @SerializedName("jdPrice")
        val jdPrice: Double,
        @SerializedName("marketPrice")
        val marketPrice: Any,
        @SerializedName("merchantPrice")
        val merchantPrice: Double,
        @SerializedName("nakedPrice")
        val nakedPrice: Any,
        @SerializedName("price")
        val price: Double,
        @SerializedName("skuId")
        val skuId: Long,
        @SerializedName("tax")
        val tax: Any,
        @SerializedName("taxPrice")
        val taxPrice: Any,
        @SerializedName("userBuyAmount")
        val userBuyAmount: Double
    )
}
