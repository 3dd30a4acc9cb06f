/*
 * Gson fills code, data, message and msg without running the constructor, so missing keys can
 * leave these non-null properties null.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

data class JdUpdateCartModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
    )
