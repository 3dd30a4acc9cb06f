/*
 * Maps a shop's goods categories as a flat List, each entry tying a category id and name to a
 * shopId.
 */
package cn.melrirex.model.goods

import com.google.gson.annotations.SerializedName

data class GoodsTypeListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String
) {
    /**
     * goodsTypeId is a Long, while shopId is a String.
     */
    data class Data(
        @SerializedName("goodsTypeId")
        val goodsTypeId: Long,
        @SerializedName("goodsTypeName")
        val goodsTypeName: String,
        @SerializedName("shopId")
        val shopId: String
    )
}
