/*
 * Gson fills this class from a JSON response by the @SerializedName keys: a code string, two
 * message strings and a data array of goods specs.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class WinGoodsDetailsModel(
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
     * Each data element becomes one Data holding a spec's id, name, number, image, cost, amount
     * and stock count.
     */
    data class Data(
        @SerializedName("goodsAmount")
        val goodsAmount: Double,
        @SerializedName("goodsCost")
        val goodsCost: Double,
        @SerializedName("goodsImg")
        val goodsImg: String,
        @SerializedName("goodsName")
        val goodsName: String,
        @SerializedName("goodsNo")
        val goodsNo: String,
        @SerializedName("goodsSpecId")
        val goodsSpecId: Long,
        @SerializedName("goodsSpecName")
        val goodsSpecName: String,
        @SerializedName("goodsStock")
        val goodsStock: Int
    )
}
