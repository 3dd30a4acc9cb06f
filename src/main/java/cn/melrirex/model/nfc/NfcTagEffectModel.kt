/*
 * Maps a reply holding only a code and a message.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcTagEffectModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
