/*
 * Gson maps a JSON reply onto these read-only fields: a code, a Boolean data flag and two separate
 * message strings.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

data class JdAddCartModel (
        @SerializedName("code")val code: String,
        @SerializedName("data")val data: Boolean,
        @SerializedName("message")val message: String,
        @SerializedName("msg")val msg: String
) {}
