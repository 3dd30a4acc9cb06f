/*
 * Maps a shop search result: code and message, then data with a list of shops and a total.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//搜索店铺列表
data class SearchShopListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * There is no size field here, only list and total, which is read as sent.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * Each shop entry holds a logo, a String shopId and a shopName.
         */
        data class X(
            @SerializedName("logo")
            val logo: String,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String
        )
    }
}
