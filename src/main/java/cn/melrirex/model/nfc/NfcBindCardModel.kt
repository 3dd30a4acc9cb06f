/*
 * Gson-mapped response whose data is typed Any, so Gson fills it with whatever JSON shape arrives.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcBindCardModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
