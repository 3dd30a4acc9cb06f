/*
 * Withdrawal-fee response with its values nested under data.
 */
package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**云账户提现手续费返回数据*/
data class FindTaxModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * amount is parsed as Int, so a JSON value with a fractional part makes Gson fail.
     */
    data class Data(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("withdrawTaxRatio")
        val withdrawTaxRatio: Double
    )
}
