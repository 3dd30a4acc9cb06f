/*
 * Gson maps a JSON response onto these classes by key: a code, two message strings and a data
 * array where each element is one activity goods entry with price, cost, stock and number.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class WinGoodsListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    data class Data(
        @SerializedName("activityId")
        val activityId: Int,
        @SerializedName("cost")
        val cost: Double,
        @SerializedName("goodsId")
        val goodsId: Int,
        @SerializedName("goodsImg")
        val goodsImg: String,
        @SerializedName("goodsName")
        val goodsName: String,
        @SerializedName("goodsNo")
        val goodsNo: String,
        @SerializedName("goodsSpecId")
        val goodsSpecId: Any,
        @SerializedName("norms")
        val norms: String,
        @SerializedName("number")
        val number: Int,
        @SerializedName("price")
        val price: Double,
        @SerializedName("stock")
        val stock: Int
    )
}
