/*
 * Holds a reply parsed by Gson: the code, message and msg strings, plus a data payload with no
 * fixed type.
 */
package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

data class JdAddressInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
