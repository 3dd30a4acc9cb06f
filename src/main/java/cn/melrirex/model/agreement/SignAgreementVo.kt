/*
 * Request body pairing an agreementId with an identId, serialized by Gson under those keys.
 */
package cn.melrirex.model.agreement

import com.google.gson.annotations.SerializedName

data class SignAgreementVo(
    @SerializedName("agreementId")
    val agreementId: String,
    @SerializedName("identId")
    val identId: String
)
