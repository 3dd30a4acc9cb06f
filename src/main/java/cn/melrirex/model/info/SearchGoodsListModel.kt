/*
 * Describes a paged goods-search reply for Gson: top-level status fields wrap a Data page, whose
 * list holds one X per goods item. Each property binds to the JSON key named in its SerializedName
 * annotation. Gson fills these classes without running Kotlin's null checks, so a missing key can
 * leave a non-null property holding null.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

/**
 * The reply's "message" and "msg" keys map to two separate properties, and neither is derived from
 * the other.
 */
data class SearchGoodsListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * The page number and size, the total count and the page count all come from the reply, not
     * from the list's length.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("pageSize")
        val pageSize: Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("totalPage")
        val totalPage: Int
    ) {
        /**
         * Gson fills the fields typed Any with whatever the JSON holds, for example a map, a list,
         * a number or a string.
         */
        data class X(
            @SerializedName("disAmount")
            val disAmount: Double,
            @SerializedName("goodsAmount")
            val goodsAmount: Double,
            @SerializedName("goodsDiscount")
            val goodsDiscount: Double,
            @SerializedName("goodsGroupAmount")
            val goodsGroupAmount: Any,
            @SerializedName("goodsImg")
            val goodsImg: String,
            @SerializedName("goodsKind")
            val goodsKind: String,
            @SerializedName("goodsName")
            val goodsName: String,
            @SerializedName("goodsNo")
            val goodsNo: String,
            @SerializedName("goodsStock")
            val goodsStock: Int,
            @SerializedName("goodsTips")
            val goodsTips: Any,
            @SerializedName("integralAmount")
            val integralAmount: Double,
            @SerializedName("isOpenMerchantPrice")
            val isOpenMerchantPrice: String,
            @SerializedName("merchantPrice")
            val merchantPrice: Double,
            @SerializedName("pensionAmount")
            val pensionAmount: Double,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("saleNum")
            val saleNum: Int,
            @SerializedName("shopId")
            val shopId: String
        )
    }
}
