/*
 * Describes the JSON body of a customer login response so that Gson can turn it into Kotlin
 * objects: an outer envelope holding status text and a nested Data record with the customer's
 * account, identity, balance and social-login details. Each @SerializedName pins a property to its
 * JSON key, so a Kotlin property can be renamed without changing which key it reads. Nothing here
 * parses or checks values; callers read the fields after Gson has filled them.
 */
package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, not through the Kotlin constructor, so a key missing
 * from the JSON leaves a field declared as non-null String or Data holding null at runtime. Both
 * message and msg are mapped because they are separate JSON keys.
 */
data class CustomerLoginAuthModel(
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
     * The Int fields such as bail, balance and credit need whole JSON numbers: "balance": 12
     * parses, but "balance": 12.5 makes Gson throw JsonSyntaxException. Fields typed Any take any
     * JSON value, so a number arrives as a Double (3 becomes 3.0) and an object as a
     * LinkedTreeMap. Date fields stay unparsed strings.
     */
    data class Data(
        @SerializedName("authentication")
        val authentication: String,
        @SerializedName("autoInsure")
        val autoInsure: String,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("bail")
        val bail: Int,
        @SerializedName("balance")
        val balance: Int,
        @SerializedName("cloudId")
        val cloudId: String,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("createDateEnd")
        val createDateEnd: Any,
        @SerializedName("createDateStart")
        val createDateStart: Any,
        @SerializedName("credit")
        val credit: Int,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("customerIdBatch")
        val customerIdBatch: Any,
        @SerializedName("deviceCode")
        val deviceCode: String,
        @SerializedName("email")
        val email: Any,
        @SerializedName("frozenAssets")
        val frozenAssets: Int,
        @SerializedName("idCard")
        val idCard: String,
        @SerializedName("integral")
        val integral: Int,
        @SerializedName("isIdentity")
        val isIdentity: Any,
        @SerializedName("isPensionCard")
        val isPensionCard: Any,
        @SerializedName("loginDate")
        val loginDate: String,
        @SerializedName("loginDateEnd")
        val loginDateEnd: Any,
        @SerializedName("loginDateStart")
        val loginDateStart: Any,
        @SerializedName("loginIp")
        val loginIp: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("openId")
        val openId: String,
        @SerializedName("password")
        val password: Any,
        @SerializedName("paymentAssets")
        val paymentAssets: Any,
        @SerializedName("paymentPoint")
        val paymentPoint: Any,
        @SerializedName("pension")
        val pension: Int,
        @SerializedName("point")
        val point: Int,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("providerName")
        val providerName: Any,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("realState")
        val realState: String,
        @SerializedName("sex")
        val sex: String,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopName")
        val shopName: Any,
        @SerializedName("source")
        val source: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("styleSign")
        val styleSign: Any,
        @SerializedName("userId")
        val userId: Any,
        @SerializedName("username")
        val username: String,
        @SerializedName("weChatAvatar")
        val weChatAvatar: String,
        @SerializedName("weChatNickName")
        val weChatNickName: String
    )
}
