/*
 * Gson-mapped response with a status code, two message fields and a data object that has no
 * fields.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcChangeSettleCardModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * With no fields, Gson ignores any keys sent inside data.
     */
    class Data
}
