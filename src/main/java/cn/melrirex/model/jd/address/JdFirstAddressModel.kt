/*
 * Holds a reply with the code, message and msg strings; its data is untyped, so callers must cast
 * it before use.
 */
package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

data class JdFirstAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
