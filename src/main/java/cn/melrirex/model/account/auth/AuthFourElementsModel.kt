/*
 * Verification response that returns only the verified name.
 */
package cn.melrirex.model.account.auth

import com.google.gson.annotations.SerializedName

/**四要素实名认证返回数据*/
data class AuthFourElementsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String
) {
    /**
     * data is nullable, so callers check it before reading name.
     */
    data class Data(
        @SerializedName("name")
        val name: String
    )
}
