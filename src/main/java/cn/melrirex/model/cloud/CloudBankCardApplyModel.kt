/*
 * Maps a bank card apply reply from JSON, carrying a Boolean data result beside a separate success
 * flag.
 */
package cn.melrirex.model.cloud

import com.google.gson.annotations.SerializedName

data class CloudBankCardApplyModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean
)
