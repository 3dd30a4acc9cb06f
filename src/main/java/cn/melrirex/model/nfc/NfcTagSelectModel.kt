/*
 * Maps a reply whose payload is one string nested at data.nfcTag, beside code and message.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcTagSelectModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    data class Data(
        @SerializedName("nfcTag")
        val nfcTag: String//写入标签的内容
    )
}
