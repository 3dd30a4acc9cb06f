/*
 * One page of recharge records: list holds the rows, and size and total arrive with them.
 */
package cn.melrirex.model.account.balance

import com.google.gson.annotations.SerializedName

/**余额充值记录返回数据*/
data class BalanceRechargeRecordModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * list is non-null in Kotlin, yet Gson leaves it null when the key is absent.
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
         * amount is a Double here, unlike the Int amount in TransLogModel, so rows of the two
         * models are not interchangeable.
         */
        data class X(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("createDate")
            val createDate: String
        )
    }
}
