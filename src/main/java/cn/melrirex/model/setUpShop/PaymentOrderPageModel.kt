/*
 * Maps one page of shop-opening orders: code, message, page counts and rows holding amount, order
 * number, date, shop identity and state.
 */
package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * 开店订单列表
 */
data class PaymentOrderPageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
) {
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        //当前页条数
        @SerializedName("size")
        val size: Int,
        //总数
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * amount is an Int in fen, so 12345 means 123.45 yuan; state is a String, so its codes
         * arrive as text such as "1", not as numbers.
         */
        data class X(
            //金额（分）
            @SerializedName("amount")
            val amount: Int,
            @SerializedName("openShopOrderNo")
            val openShopOrderNo: String,
            @SerializedName("orderDate")
            val orderDate: String,
            @SerializedName("shopIdentity")
            val shopIdentity: String,
            //0未支付 1已支付 2已取消 3已完成 4退款中 5已退款
            @SerializedName("state")
            val state: String
        )
    }
}
