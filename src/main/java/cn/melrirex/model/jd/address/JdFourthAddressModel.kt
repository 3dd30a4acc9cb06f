/*
 * Maps the JSON keys code, data, message and msg one to one; data keeps whatever shape the JSON
 * gives it.
 */
package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

data class JdFourthAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
