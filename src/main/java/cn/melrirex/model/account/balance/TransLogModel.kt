/*
 * One page of account flow entries, each with an amount, a point value, text and a date string.
 */
package cn.melrirex.model.account.balance

import com.google.gson.annotations.SerializedName

/**用户流水列表返回数据*/
data class TransLogModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * size and total come straight from the server; neither is derived from list.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * amount and point are Int, so fractional JSON numbers fail to parse; createDate stays a
         * raw string for the caller to format.
         */
        data class X(
            @SerializedName("amount")
            val amount: Int,
            @SerializedName("content")
            val content: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("point")
            val point: Int
        )
    }
}
