/*
 * Gson target with code, message and msg strings plus an untyped data field, so callers must cast
 * data.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdCancelOrderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
