/*
 * Gson turns a JSON customer-info response into these read-only data classes, binding each
 * property to the JSON key named in its @SerializedName. The outer class holds the status fields
 * code, message and msg, and nests the account and profile values in Data.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, not through Kotlin's null checks, so a key missing from the
 * JSON can leave null in a property declared non-null.
 */
data class CustomerInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Because email is typed Any, Gson keeps whatever JSON value arrives in a generic form: a
     * string stays a String, a number becomes a Double. The Int fields reject fractional values
     * such as 12.5 with a JsonSyntaxException.
     */
    data class Data(
        @SerializedName("autoInsure")
        val autoInsure: String,
        @SerializedName("avatar")
        val avatar: String,
        @SerializedName("bail")
        val bail: Int,
        @SerializedName("balance")
        val balance: Int,
        @SerializedName("credit")
        val credit: Int,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("differential")
        val differential: Int,
        @SerializedName("email")
        val email: Any,
        @SerializedName("frozenAssets")
        val frozenAssets: Int,
        @SerializedName("idCard")
        val idCard: String,
        @SerializedName("integral")
        val integral: Int,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("pension")
        val pension: Int,
        @SerializedName("point")
        val point: Int,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("realState")
        val realState: String,
        @SerializedName("sex")
        val sex: String,
        @SerializedName("styleSign")
        val styleSign: String,
        @SerializedName("username")
        val username: String,
        @SerializedName("weChatAvatar")
        val weChatAvatar: String,
        @SerializedName("weChatNickName")
        val weChatNickName: String
    )
}
