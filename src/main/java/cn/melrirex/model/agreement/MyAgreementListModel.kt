/*
 * Describes the JSON reply that lists a user's agreements, for Gson to map. A status wrapper holds
 * code, message and msg around a Data object, which sorts the agreements into three lists. Gson
 * fills each property from the JSON key named in its SerializedName annotation. Kotlin property
 * names can therefore change safely, but the key strings must stay exactly as the JSON spells
 * them.
 */
package cn.melrirex.model.agreement

import com.google.gson.annotations.SerializedName

/**
 * Gson builds these classes without calling their Kotlin constructors, so a key missing from the
 * JSON can leave a non-null property holding null.
 */
data class MyAgreementListModel(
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
     * signAgainAgreementList is typed List<Any>, so Gson fills it with generic values such as
     * maps, strings or numbers, not with agreement objects.
     */
    data class Data(
        @SerializedName("signAgainAgreementList")
        val signAgainAgreementList: List<Any>,
        @SerializedName("signFalseAgreementList")
        val signFalseAgreementList: List<SignFalseAgreement>,
        @SerializedName("signTrueAgreementList")
        val signTrueAgreementList: List<SignTrueAgreement>
    ) {
        /**
         * Uses the same keys as SignTrueAgreement, but firstSign, identId, isSign and updateSign
         * are Any here. Gson stores whatever JSON type arrives under those keys, including null,
         * so callers must check the runtime type before use.
         */
        data class SignFalseAgreement(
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
            @SerializedName("firstSign")
            val firstSign: Any,
            @SerializedName("identId")
            val identId: Any,
            @SerializedName("isMust")
            val isMust: String,
            @SerializedName("isSign")
            val isSign: Any,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("updateDate")
            val updateDate: String,
            @SerializedName("updateSign")
            val updateSign: Any
        )

        /**
         * Every field here is a String, including the four flags that SignFalseAgreement reads as
         * Any. Those flags are therefore compared as text.
         */
        data class SignTrueAgreement(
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
            @SerializedName("firstSign")
            val firstSign: String,
            @SerializedName("identId")
            val identId: String,
            @SerializedName("isMust")
            val isMust: String,
            @SerializedName("isSign")
            val isSign: String,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("updateDate")
            val updateDate: String,
            @SerializedName("updateSign")
            val updateSign: String
        )
    }
}
