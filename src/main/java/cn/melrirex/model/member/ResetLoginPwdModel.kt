/*
 * Gson reads a JSON response into this envelope, whose data field is a single Boolean.
 */
package cn.melrirex.model.member

import com.google.gson.annotations.SerializedName

data class ResetLoginPwdModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val `data`: Boolean
)
