/*
 * Holds a reply parsed by Gson whose data field is read as a Boolean, next to the code, message
 * and msg strings.
 */
package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

data class JdAddressIsExistModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
