/*
 * Response carrying two rule descriptions as text under data.
 */
package cn.melrirex.model.account.integral

import com.google.gson.annotations.SerializedName

/**积分及豆豆规则返回数据*/
data class IntegralAndDoudouRuleModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Plain strings for display; an absent key still yields null through Gson despite the non-null
     * types.
     */
    data class Data(
        @SerializedName("integralExpiredDesc")
        val integralExpiredDesc: String,
        @SerializedName("pensionExpiredDesc")
        val pensionExpiredDesc: String
    )
}
