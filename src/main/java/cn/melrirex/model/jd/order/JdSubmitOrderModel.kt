/*
 * Holds the reply to an order submission as three nested layers that Gson fills from JSON by the
 * key in each @SerializedName. The outer envelope carries code and two message fields and wraps
 * Data. Data adds its own result code, message and success flag and wraps Result. Result carries
 * the order's prices, freight, order id and its Sku list.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

/**
 * Both message and msg are mapped because the JSON carries them as separate keys.
 */
data class JdSubmitOrderModel(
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
     * success and resultCode are read separately from the outer code, so both layers report an
     * outcome.
     */
    data class Data(
        @SerializedName("result")
        val result: Result,
        @SerializedName("resultCode")
        val resultCode: String,
        @SerializedName("resultMessage")
        val resultMessage: String,
        @SerializedName("success")
        val success: Boolean
    ) {
        /**
         * jdOrderId is a Long, and every price here is a Double.
         */
        data class Result(
            @SerializedName("freight")
            val freight: Double,
            @SerializedName("jdOrderId")
            val jdOrderId: Long,
            @SerializedName("orderNakedPrice")
            val orderNakedPrice: Double,
            @SerializedName("orderPrice")
            val orderPrice: Double,
            @SerializedName("orderTaxPrice")
            val orderTaxPrice: Double,
            @SerializedName("sku")
            val sku: List<Sku>
        ) {
            /**
             * Each Sku is one entry of the sku array, with its own price, nakedPrice, taxPrice and
             * an Int tax.
             */
            data class Sku(
                @SerializedName("category")
                val category: Int,
                @SerializedName("nakedPrice")
                val nakedPrice: Double,
                @SerializedName("name")
                val name: String,
                @SerializedName("num")
                val num: Int,
                @SerializedName("oid")
                val oid: Int,
                @SerializedName("price")
                val price: Double,
                @SerializedName("skuId")
                val skuId: Long,
                @SerializedName("tax")
                val tax: Int,
                @SerializedName("taxPrice")
                val taxPrice: Double,
                @SerializedName("type")
                val type: Int
            )
        }
    }
}
