/*
 * Maps a goods stock query, whose data is the stock count read as an Int.
 */
package cn.melrirex.model.goods

import com.google.gson.annotations.SerializedName

data class GoodsStockModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Int,//库存
    @SerializedName("message")
    val message: String
)
