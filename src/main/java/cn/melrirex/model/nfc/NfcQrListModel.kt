/*
 * Maps the list of QR codes with their NFC binding status; the reply has no message field.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcQrListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>
) {
    data class Data(
        @SerializedName("nfcEffectStatus")
        val nfcEffectStatus: String,//NONE 未绑定
        @SerializedName("qrCode")
        val qrCode: String
    )
}
