/*
 * Gson-mapped response whose data field is a list of card entries, each with a bank name, a card
 * number and an integer id.
 */
package cn.melrirex.model.nfc

import com.google.gson.annotations.SerializedName

data class NfcBankCardListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
) {
    /**
     * Gson fills each list element from one JSON object with these three keys.
     */
    data class Data(
        @SerializedName("bankName")
        val bankName: String,
        @SerializedName("cardNo")
        val cardNo: String,
        @SerializedName("id")
        val id: Int,
    )
}
