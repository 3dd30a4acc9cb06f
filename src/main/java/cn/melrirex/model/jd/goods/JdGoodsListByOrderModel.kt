/*
 * Describes the JSON reply of a goods-by-order list call so Gson can deserialize it: the outer
 * model carries the status fields and a list of Data entries, each holding one goods line of an
 * order with its amounts, counts and evaluation states.
 */
package cn.melrirex.model.jd.goods

import com.google.gson.annotations.SerializedName

data class JdGoodsListByOrderModel(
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
     * Fields typed Any receive whatever Gson builds from the JSON value: a String, a Double for
     * any number, a List, or a map for an object, so callers must check the runtime type before
     * use.
     */
    data class Data(
        @SerializedName("activityId")
        val activityId: Any,
        @SerializedName("againEvalState")
        val againEvalState: String,
        @SerializedName("evalState")
        val evalState: String,
        @SerializedName("fullReduceId")
        val fullReduceId: Any,
        @SerializedName("goodsAmount")
        val goodsAmount: Double,
        @SerializedName("goodsCost")
        val goodsCost: Double,
        @SerializedName("goodsDiscount")
        val goodsDiscount: Double,
        @SerializedName("goodsImage")
        val goodsImage: String,
        @SerializedName("goodsName")
        val goodsName: String,
        @SerializedName("goodsNo")
        val goodsNo: String,
        @SerializedName("goodsNum")
        val goodsNum: Int,
        @SerializedName("goodsSpecId")
        val goodsSpecId: Any,
        @SerializedName("goodsSpecName")
        val goodsSpecName: Any,
        @SerializedName("goodsSpecName2")
        val goodsSpecName2: Any,
        @SerializedName("goodsTypeId")
        val goodsTypeId: Any,
        @SerializedName("integralAmount")
        val integralAmount: Int,
        @SerializedName("orderGoodsId")
        val orderGoodsId: String,
        @SerializedName("orderNo")
        val orderNo: String,
        @SerializedName("pension")
        val pension: Any,
        @SerializedName("pensionAmount")
        val pensionAmount: Int,
        @SerializedName("retailAmount")
        val retailAmount: Any,
        @SerializedName("stockCreditPre")
        val stockCreditPre: Any,
        @SerializedName("stockGoodsNo")
        val stockGoodsNo: Any,
        @SerializedName("stockGoodsSpecId")
        val stockGoodsSpecId: Any,
        @SerializedName("supplyAmount")
        val supplyAmount: Any
    )
}
