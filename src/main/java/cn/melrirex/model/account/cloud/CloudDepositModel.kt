/*
 * Withdrawal response whose only payload is an order number under data.
 */
package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云账户提现返回数据*/
data class CloudDepositModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Kept as a String, so long numeric order numbers lose no digits.
     */
    data class Data(
        @SerializedName("merOrderNum")
        val merOrderNum: String
    )
}
