/*
 * Query fields for city, country, province and QR code; each is nullable, mutable and defaults to
 * null.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcTagSelectVo(
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("qrCode")
    var qrCode: String? = null
)
