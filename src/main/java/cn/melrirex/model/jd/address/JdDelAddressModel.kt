/*
 * Gson fills all four fields by their JSON keys, and a missing key can leave a non-null property
 * holding null.
 */
package cn.melrirex.model.jd.address

import com.google.gson.annotations.SerializedName

data class JdDelAddressModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
