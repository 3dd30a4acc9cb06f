/*
 * Reply to a signing request, with a Boolean outcome under "data" beside the code and both message
 * fields.
 */
package cn.melrirex.model.agreement

import com.google.gson.annotations.SerializedName

data class SignAgreementModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
