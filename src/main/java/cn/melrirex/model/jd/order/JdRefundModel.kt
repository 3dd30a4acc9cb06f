/*
 * Maps a refund response envelope; the nested Data declares no fields, so Gson keeps none of the
 * data object's contents.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdRefundModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    class Data
}
