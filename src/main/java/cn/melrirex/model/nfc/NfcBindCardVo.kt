/*
 * Request body with three nullable, mutable fields that default to null, so callers can set them
 * one at a time.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcBindCardVo(
    @SerializedName("industryType")
    var industryType: String? = null,
    @SerializedName("qrCode")
    var qrCode: String? = null,
    @SerializedName("regionCode")
    var regionCode: String? = null
)
