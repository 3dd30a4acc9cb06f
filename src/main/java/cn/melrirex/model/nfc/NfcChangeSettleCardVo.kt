/*
 * Request body pairing an integer card id with a code string; both nullable.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcChangeSettleCardVo(
    @SerializedName("cardId")
    var cardId: Int? = null,
    @SerializedName("qrCode")
    var qrCode: String? = null
)
