/*
 * Maps a shop goods search by keyword, keeping only the number of matches.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//按搜索词查询店铺下的商品
data class SearchGoodsListByShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * total is the only field read, so no goods entries are mapped here.
     */
    data class Data(
        @SerializedName("total")
        val total: Int
    )
}
