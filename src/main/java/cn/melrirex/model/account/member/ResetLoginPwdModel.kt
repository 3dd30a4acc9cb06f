/*
 * Maps a login password reset reply through Gson, with a Boolean under "data" beside state, code
 * and message.
 */
package cn.melrirex.model.account.member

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
