/*
 * Maps a JSON reply onto the code, message and msg strings; data is typed Any, so Gson fills it
 * with maps, lists or primitives.
 */
package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

data class JdDefaultAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
