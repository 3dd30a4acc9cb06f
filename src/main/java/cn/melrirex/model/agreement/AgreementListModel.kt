/*
 * Describes a JSON reply that lists agreements. Gson maps each key named in @SerializedName onto
 * the matching field, and the records arrive under "data".
 */
package cn.melrirex.model.agreement

import com.google.gson.annotations.SerializedName

data class AgreementListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * One agreement record. Its id is numeric, while agreementId and providerId stay strings. Gson
     * can leave a field null when its key is missing, despite the non-null type.
     */
    data class Data(
        @SerializedName("agreeType")
        val agreeType: String,
        @SerializedName("agreementAddress")
        val agreementAddress: String,
        @SerializedName("agreementId")
        val agreementId: String,
        @SerializedName("agreementName")
        val agreementName: String,
        @SerializedName("appType")
        val appType: String,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("id")
        val id: Long,
        @SerializedName("isMust")
        val isMust: String,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("updateDate")
        val updateDate: String
    )
}
