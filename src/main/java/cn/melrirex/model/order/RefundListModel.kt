/*
 * Maps one page of refund records: a code and message, then the total count and one row per
 * refund.
 */
package cn.melrirex.model.order

import com.google.gson.annotations.SerializedName

//退款记录列表
data class RefundListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * There is no size field here, so the count of rows in this page is the length of list.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * tradeNo and createDate stay raw Strings, while amount is a Double.
         */
        data class X(
            //退款金额
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("createDate")
            val createDate: String,
            //退款原因
            @SerializedName("reason")
            val reason: String,
            @SerializedName("tradeNo")
            val tradeNo: String
        )
    }
}
