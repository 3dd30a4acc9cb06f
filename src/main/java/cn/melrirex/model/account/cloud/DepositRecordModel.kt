/*
 * One page of withdrawal records, in the same list, size and total shape as the other record
 * models.
 */
package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户提现记录返回数据*/
data class DepositRecordModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * amount is a Double; remarks is the only field declared nullable, so an entry without
         * remarks still parses and the caller must guard for null.
         */
        data class X(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("identity")
            val identity: String,
            @SerializedName("remarks")
            val remarks: String?
        )
    }
}
