/*
 * Models the paged nearby-shops JSON reply for Gson: an envelope with code and two message strings
 * wraps a Data page whose list holds shop entries X, each with its own GoodsVo list. Gson matches
 * each property to the key in its SerializedName annotation, so property names can change but
 * annotation strings cannot.
 */
package cn.melrirex.model.shop

import com.google.gson.annotations.SerializedName

/**
 * With no no-arg constructor, Gson skips the Kotlin constructor, so a key missing from the JSON
 * leaves a non-null property null at runtime.
 */
data class NearbyShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * The paging Ints are taken as sent; nothing checks them against each other or against the
     * size of list.
     */
    data class Data(
        @SerializedName("currentPage")
        val currentPage: Int,
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("nextPage")
        val nextPage: Int,
        @SerializedName("pageSize")
        val pageSize: Int,
        @SerializedName("previousPage")
        val previousPage: Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("totalPages")
        val totalPages: Int
    ) {
        /**
         * typeName is Any, so Gson fills it with whatever JSON type arrives, such as a String, a
         * Double or a map.
         */
        data class X(
            @SerializedName("cellphone")
            val cellphone: String,
            @SerializedName("collectNum")
            val collectNum: Int,
            @SerializedName("dimensionY")
            val dimensionY: String,
            @SerializedName("distance")
            val distance: Double,
            @SerializedName("goodEvaluate")
            val goodEvaluate: Double,
            @SerializedName("goodsVoList")
            val goodsVoList: List<GoodsVo>,
            @SerializedName("logo")
            val logo: String,
            @SerializedName("longitudeX")
            val longitudeX: String,
            @SerializedName("praiseStar")
            val praiseStar: Int,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String,
            @SerializedName("shopTypeId")
            val shopTypeId: String,
            @SerializedName("state")
            val state: Int,
            @SerializedName("typeName")
            val typeName: Any
        ) {
            /**
             * goodsAmount is a Double, so amounts carry floating-point rounding.
             */
            data class GoodsVo(
                @SerializedName("goodsAmount")
                val goodsAmount: Double,
                @SerializedName("goodsImg")
                val goodsImg: String,
                @SerializedName("goodsName")
                val goodsName: String,
                @SerializedName("goodsNo")
                val goodsNo: String
            )
        }
    }
}
