/*
 * Maps the discounted price of one goods spec. The response has no message field, only code and
 * data.
 */
package cn.melrirex.model.goods

import com.google.gson.annotations.SerializedName

data class GoodsSpecBySpecIdModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data
) {
    data class Data(
        @SerializedName("goodsSpecDiscount")
        val goodsSpecDiscount: Double//优惠价
    )
}
