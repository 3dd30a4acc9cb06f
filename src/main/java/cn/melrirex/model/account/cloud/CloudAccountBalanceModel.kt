/*
 * Response holding the account's total and frozen amounts.
 */
package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户金额返回数据*/
data class CloudAccountBalanceModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Both parse as Long, so values beyond the Int range still fit.
     */
    data class Data(
        @SerializedName("allAmount")
        val allAmount: Long,
        @SerializedName("freezeAmount")
        val freezeAmount: Long
    )
}
