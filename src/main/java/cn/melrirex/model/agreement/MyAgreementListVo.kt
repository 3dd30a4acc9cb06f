/*
 * Query body for listing agreements. The empty-string defaults allow building it empty and setting
 * the fields later.
 */
package cn.melrirex.model.agreement

import com.google.gson.annotations.SerializedName

data class MyAgreementListVo(
    @SerializedName("appType")
    var appType: String = "",
    @SerializedName("identId")
    var identId: String = "",
    @SerializedName("providerId")
    var providerId: String = ""
)
