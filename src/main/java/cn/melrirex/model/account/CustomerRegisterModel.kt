/*
 * Models a JSON response envelope that Gson fills in, with a status code, two message strings and
 * a nested data object holding a customer profile. Each property is bound to its JSON key by
 * @SerializedName, so a Kotlin property can be renamed without changing the key it reads.
 */
package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**
 * The message and msg properties read two separate JSON keys, so neither one fills in for the
 * other.
 */
data class CustomerRegisterModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Properties typed Any take whatever JSON form the key holds: Gson turns objects into maps,
     * arrays into lists and numbers into Double.
     */
    data class Data(
        @SerializedName("autoInsure")
        val autoInsure: Any,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("bail")
        val bail: Any,
        @SerializedName("balance")
        val balance: Any,
        @SerializedName("credit")
        val credit: Any,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("differential")
        val differential: Any,
        @SerializedName("email")
        val email: Any,
        @SerializedName("frozenAssets")
        val frozenAssets: Any,
        @SerializedName("idCard")
        val idCard: Any,
        @SerializedName("integral")
        val integral: Any,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("pension")
        val pension: Any,
        @SerializedName("point")
        val point: Any,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("realState")
        val realState: String,
        @SerializedName("sex")
        val sex: String,
        @SerializedName("styleSign")
        val styleSign: Any,
        @SerializedName("username")
        val username: String,
        @SerializedName("weChatAvatar")
        val weChatAvatar: Any,
        @SerializedName("weChatNickName")
        val weChatNickName: Any
    )
}
