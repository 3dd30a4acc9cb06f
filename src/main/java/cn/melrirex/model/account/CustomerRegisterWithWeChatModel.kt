/*
 * Gson shape of a registration response, with code and message at top level and the new account's
 * fields nested under data.
 */
package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**微信注册返回数据*/
data class CustomerRegisterWithWeChatModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Non-null in Kotlin, but Gson fills fields reflectively, so a missing key still leaves null.
     */
    data class Data(
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("username")
        val username: String
    )
}
