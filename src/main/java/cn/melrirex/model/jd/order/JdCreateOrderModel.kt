/*
 * Same four fields as the cancel model, except data is read as a plain String instead of Any.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdCreateOrderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
