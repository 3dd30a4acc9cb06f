/*
 * Holds the parsed reply of a customer login, mapped by Gson from JSON whose keys match each
 * @SerializedName value. The outer class carries the status fields code, message and msg, all
 * typed as strings, and wraps the account record in the nested Data class. Gson fills both classes
 * by reflection, not through the Kotlin constructor, so a key missing from the reply leaves its
 * property null even though the declared type is non-null, and reading it then fails at runtime.
 */
package cn.melrirex.model.account

import com.google.gson.annotations.SerializedName

/**
 * 消费者登录返回实体类
 *
 * @property code String
 * @property `data` Data
 * @property message String
 * @property msg String
 */
data class CustomerLoginModel(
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
     * Account record inside the login reply. Its fields typed Any receive whatever Gson builds for
     * that JSON value: a String, a Double for any number, a LinkedTreeMap for an object, a list
     * for an array, or null. So code reading them must check the runtime type before casting. The
     * Long and Int fields accept whole numbers only; a reply such as "balance": 12.5 makes Gson
     * throw a JsonSyntaxException and the whole reply fails to parse, while frozenAssets, typed
     * Double, keeps fractions such as 12.5. Quoted numbers such as "7" are also accepted for the
     * numeric fields.
     */
    data class Data(
        @SerializedName("auditDate")
        val auditDate: Any,
        @SerializedName("authentication")
        val authentication: String,
        @SerializedName("autoInsure")
        val autoInsure: String,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("bail")
        val bail: Long,
        @SerializedName("balance")
        val balance: Long,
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
        @SerializedName("differential")
        val differential: Int,
        @SerializedName("email")
        val email: String,
        @SerializedName("frozenAssets")
        val frozenAssets: Double,
        @SerializedName("idCard")
        val idCard: String,
        @SerializedName("integral")
        val integral: Long,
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
        @SerializedName("openShopDateEnd")
        val openShopDateEnd: Any,
        @SerializedName("openShopDateStart")
        val openShopDateStart: Any,
        @SerializedName("openShopId")
        val openShopId: String,
        @SerializedName("openShopName")
        val openShopName: Any,
        @SerializedName("password")
        val password: Any,
        @SerializedName("paymentAssets")
        val paymentAssets: Long,
        @SerializedName("paymentPoint")
        val paymentPoint: Long,
        @SerializedName("pension")
        val pension: Long,
        @SerializedName("point")
        val point: Long,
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
        @SerializedName("shopCellPhone")
        val shopCellPhone: Any,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopName")
        val shopName: Any,
        @SerializedName("source")
        val source: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("styleSign")
        val styleSign: String,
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
