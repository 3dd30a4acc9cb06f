/*
 * Gson turns a JSON response into CloudAccountInfoModel: an outer envelope with code, message and
 * msg strings, and a nested "data" object that becomes Data. Each @SerializedName names the same
 * key as its property, so a property can be renamed in Kotlin without changing the JSON key it
 * reads.
 */
package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**
 * 云账户信息
 */
data class CloudAccountInfoModel(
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
     * Holds the account record found under "data". Every field is a String, including the
     * is-prefixed flags, status and createDate, so Gson fills them as text, and callers must
     * compare or parse those values themselves rather than read them as booleans, enums or dates.
     */
    data class Data(
        @SerializedName("accountNo")
        val accountNo: String,
        @SerializedName("alias")
        val alias: String,
        @SerializedName("businessLicense")
        val businessLicense: String,
        @SerializedName("cloudId")
        val cloudId: String,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("failReason")
        val failReason: String,
        @SerializedName("idCard")
        val idCard: String,
        @SerializedName("isIdentityChecked")
        val isIdentityChecked: String,
        @SerializedName("isPhoneChecked")
        val isPhoneChecked: String,
        @SerializedName("isSignContract")
        val isSignContract: String,
        @SerializedName("legalName")
        val legalName: String,
        @SerializedName("memberType")
        val memberType: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("organizationCode")
        val organizationCode: String,
        @SerializedName("parentBankName")
        val parentBankName: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("taxRegister")
        val taxRegister: String,
        @SerializedName("uniCredit")
        val uniCredit: String
    )
}
