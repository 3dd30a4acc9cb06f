/*
 * Gson-mapped response that carries a status code, a plain string data payload, and two separate
 * message fields.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcAreaModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
)
