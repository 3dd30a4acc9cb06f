/*
 * Gson fills this response from JSON, pairing the code, message and msg strings with a Boolean
 * data result.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

data class MarketingCirclePraiseShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
