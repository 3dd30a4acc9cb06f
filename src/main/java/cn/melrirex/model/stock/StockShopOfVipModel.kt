/*
 * Gson data classes for a JSON response carrying a status code, two message strings and a list of
 * shops, each shop holding its own list of goods; each property is bound to the JSON key named in
 * its @SerializedName, so renaming a Kotlin property leaves the mapping unchanged.
 */
package cn.melrirex.model.stock

import com.google.gson.annotations.SerializedName

data class StockShopOfVipModel(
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
     * One shop entry from the data list, with its ratings, distance and contact fields plus the
     * nested goods list.
     */
    data class Data(
        @SerializedName("cellphone")
        val cellphone: String,
        @SerializedName("dimensionY")
        val dimensionY: Any,
        @SerializedName("distance")
        val distance: Double,
        @SerializedName("goodEvaluate")
        val goodEvaluate: Double,
        @SerializedName("goodsVoList")
        val goodsVoList: List<GoodsVo>,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("longitudeX")
        val longitudeX: Any,
        @SerializedName("praiseStar")
        val praiseStar: Int,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopName")
        val shopName: String,
        @SerializedName("state")
        val state: Any,
        @SerializedName("synStar")
        val synStar: Double
    ) {
        /**
         * One goods item; fullReduceId is read as a Long, so a fractional JSON value fails
         * parsing.
         */
        data class GoodsVo(
            @SerializedName("fullReduceId")
            val fullReduceId: Long,
            @SerializedName("fullReduceName")
            val fullReduceName: String,
            @SerializedName("goodsDiscount")
            val goodsDiscount: Double,
            @SerializedName("goodsImg")
            val goodsImg: String,
            @SerializedName("goodsName")
            val goodsName: String,
            @SerializedName("goodsNo")
            val goodsNo: String
        )
    }
}
