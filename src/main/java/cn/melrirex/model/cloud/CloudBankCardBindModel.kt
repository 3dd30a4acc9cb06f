/*
 * Maps a bank card bind reply from JSON; same envelope as the apply reply, but data is untyped
 * Any.
 */
package cn.melrirex.model.cloud

import com.google.gson.annotations.SerializedName

data class CloudBankCardBindModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean
)
