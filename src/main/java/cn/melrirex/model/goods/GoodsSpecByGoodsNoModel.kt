/*
 * Data model for a goods-spec lookup response, filled by Gson from JSON. Gson matches each
 * property to the JSON key named in its SerializedName annotation, so renaming a property in
 * Kotlin leaves parsing unchanged while changing the key string breaks it. The outer class carries
 * the status fields and a list of Data entries, one per spec.
 */
package cn.melrirex.model.goods

import com.google.gson.annotations.SerializedName

/**
 * Both message and msg are mapped as separate keys, and code is held as a String, so status checks
 * must compare text rather than a number.
 */
data class GoodsSpecByGoodsNoModel(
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
     * Properties typed Any receive Gson's generic form of the JSON value; a JSON number there
     * arrives as a Double, so callers must check or cast before use. The Int properties such as
     * integralAmount and pensionAmount make Gson throw if the server sends a fractional value like
     * 1.5. The flags isForceFree and isShelfStock are Strings rather than Booleans, so they must
     * be compared against the exact text the server sends.
     */
    data class Data(
        @SerializedName("amount")
        val amount: Any,
        @SerializedName("applyState")
        val applyState: Any,
        @SerializedName("barCodeNo")
        val barCodeNo: Any,
        @SerializedName("disAmount")
        val disAmount: Double,
        @SerializedName("freeAmount")
        val freeAmount: Any,
        @SerializedName("fullReduceId")
        val fullReduceId: Any,
        @SerializedName("getRebate")
        val getRebate: Any,
        @SerializedName("goodsGroupAmount")
        val goodsGroupAmount: Double,
        @SerializedName("goodsSpecAmount")
        val goodsSpecAmount: Double,//售价
        @SerializedName("goodsSpecCost")
        val goodsSpecCost: Double,
        @SerializedName("goodsSpecDiscount")
        val goodsSpecDiscount: Double,//优惠抵扣
        @SerializedName("goodsSpecId")
        val goodsSpecId: Long,
        @SerializedName("goodsSpecName")
        val goodsSpecName: String,//名称
        @SerializedName("goodsSpecName2")
        val goodsSpecName2: Any,
        @SerializedName("goodsSpecSaleNum")
        val goodsSpecSaleNum: Int,
        @SerializedName("goodsSpecStock")
        val goodsSpecStock: Int,//库存
        @SerializedName("goodsVipAmount")
        val goodsVipAmount: Double,
        @SerializedName("integralAmount")
        val integralAmount: Int,
        @SerializedName("isForceFree")
        val isForceFree: String,
        @SerializedName("isShelfStock")
        val isShelfStock: String,
        @SerializedName("maxShopping")
        val maxShopping: Any,
        @SerializedName("maxStockNum")
        val maxStockNum: Any,
        @SerializedName("merchantPrice")
        val merchantPrice: Double,
        @SerializedName("minShopping")
        val minShopping: Any,
        @SerializedName("pensionAmount")
        val pensionAmount: Int,
        @SerializedName("retailAmount")
        val retailAmount: Any,
        @SerializedName("stockCreditPre")
        val stockCreditPre: Any,
        @SerializedName("stockDayRecord")
        val stockDayRecord: Any,
        @SerializedName("stockGoodsSpecId")
        val stockGoodsSpecId: Any,
        @SerializedName("stockNum")
        val stockNum: Any,
        @SerializedName("supplyAmount")
        val supplyAmount: Any
    )
}
