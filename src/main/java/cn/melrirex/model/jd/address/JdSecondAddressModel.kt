/*
 * Holds a reply parsed by Gson: three string fields and an Any data field that Gson fills as maps,
 * lists or primitives.
 */
package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

data class JdSecondAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
