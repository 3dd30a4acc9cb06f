/*
 * Request fields for an NFC tag UUID and a QR code, both null until set.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcTagEffectVo(
    @SerializedName("nfcTagUUID")
    var nfcTagUUID: String? = null,
    @SerializedName("qrCode")
    var qrCode: String? = null
)
