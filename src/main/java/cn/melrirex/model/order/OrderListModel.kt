/*
 * Maps one page of orders: a code and message, then a page whose rows are orders, each holding its
 * shop, amounts, shipping details, state and the goods bought. Money fields, namely amount,
 * discount and shippingFee on the order and goodsAmount, goodsDiscount and pensionAmount on each
 * goods row, are Doubles, while goodsNum is an Int count. state, orderType, payPriceType and
 * shippingMode arrive as raw Strings and are not mapped to enums here, so server values pass
 * through unchanged.
 */
package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//订单分页列表
data class OrderListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Both counts are read straight from JSON rather than computed from list; by their meanings, a
     * total of 25 with two pages of 10 already loaded leaves 5 rows not yet fetched.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        //本页条数
        @SerializedName("size")
        val size: Int,
        //总条数
        @SerializedName("total")
        val total: Int
    ) {
        //一条订单
        data class X(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("discount")
            val discount: Double,
            @SerializedName("orderDate")
            val orderDate: String,
            @SerializedName("orderGoodsList")
            val orderGoodsList: List<OrderGoods>,
            @SerializedName("orderNo")
            val orderNo: String,
            @SerializedName("orderType")
            val orderType: String,
            @SerializedName("payPriceType")
            val payPriceType: String,
            @SerializedName("shippingFee")
            val shippingFee: Double,
            @SerializedName("shippingMode")
            val shippingMode: String,
            @SerializedName("shopId")
            val shopId: String,
            @SerializedName("shopName")
            val shopName: String,
            @SerializedName("state")
            val state: String
        ) {
            //订单中的商品
            data class OrderGoods(
                @SerializedName("goodsAmount")
                val goodsAmount: Double,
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
                @SerializedName("goodsSpecName")
                val goodsSpecName: String,
                @SerializedName("pensionAmount")
                val pensionAmount: Double
            )
        }
    }
}
