/*
 * Maps an auth reply envelope from JSON; data is Any, so its shape is left to callers.
 */
package cn.melrirex.model.cloud

import com.google.gson.annotations.SerializedName

data class CloudAuthModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
