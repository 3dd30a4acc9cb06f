/*
 * Gson-mapped single-delete reply with a code, Boolean data and two message strings; as a data
 * class it compares and hashes by these fields.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

data class JdDelCartModel (
        @SerializedName("code") val code: String,
        @SerializedName("data") val data: Boolean,
        @SerializedName("message") val message: String,
        @SerializedName("msg") val msg: String
) {}
