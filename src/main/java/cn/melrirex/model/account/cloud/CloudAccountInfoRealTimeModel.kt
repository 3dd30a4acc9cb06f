/*
 * Maps a JSON response body onto nested immutable Kotlin data classes through Gson. Each
 * @SerializedName gives the exact JSON key a property is read from, so renaming a property is
 * harmless, but editing an annotation string changes which key is matched. The outer class holds
 * status text and code fields beside one Data object, and Data nests a personal record and a
 * company record. Gson fills these classes without running the Kotlin constructor, so a key absent
 * from the JSON leaves a non-null String or object property holding null and an Int or Boolean
 * holding zero or false.
 */
package cn.melrirex.model.account.cloud

import com.google.gson.annotations.SerializedName

/**云帐户主体信息返回数据*/
data class CloudAccountInfoRealTimeModel(
    @SerializedName("code")
    val code: String,/**返回代码*/
    @SerializedName("data")
    val `data`: Data,/**返回数据Bean*/
    @SerializedName("message")
    val message: String,/**返回消息*/
    @SerializedName("msg")
    val msg: String/**返回文本*/
) {
    /**
     * Payload carrying a company record and a personal record side by side, plus a memberType
     * number. Nothing in this class links memberType to either record, so both are read whenever
     * their keys are present.
     */
    data class Data(
        @SerializedName("bizUserId")
        val bizUserId: String,
        @SerializedName("companyMemberInfoRo")
        val companyMemberInfoRo: CompanyMemberInfoRo,
        @SerializedName("memberType")
        val memberType: Int,
        @SerializedName("personalMemberInfoRo")
        val personalMemberInfoRo: PersonalMemberInfoRo
    ) {
        /**
         * Personal record; registerTime and realNameTime are kept as raw strings with no date
         * parsing, and the identity, phone and contract checks arrive as plain booleans.
         */
        data class PersonalMemberInfoRo(
            @SerializedName("address")
            val address: String,
            @SerializedName("area")
            val area: String,
            @SerializedName("bizUserId")
            val bizUserId: String,
            @SerializedName("country")
            val country: String,
            @SerializedName("identityCardNo")
            val identityCardNo: String,
            @SerializedName("isIdentityChecked")
            val isIdentityChecked: Boolean,
            @SerializedName("isPhoneChecked")
            val isPhoneChecked: Boolean,
            @SerializedName("isSignContract")
            val isSignContract: Boolean,
            @SerializedName("memberType")
            val memberType: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("payFailAmount")
            val payFailAmount: Int,
            @SerializedName("phone")
            val phone: String,
            @SerializedName("province")
            val province: String,
            @SerializedName("realNameTime")
            val realNameTime: String,
            @SerializedName("registerIp")
            val registerIp: String,
            @SerializedName("registerTime")
            val registerTime: String,
            @SerializedName("remark")
            val remark: String,
            @SerializedName("source")
            val source: Int,
            @SerializedName("userId")
            val userId: String,
            @SerializedName("userState")
            val userState: Int
        )

        /**
         * Company record; status and identityType are integer codes left uninterpreted here. Bank,
         * licence and tax numbers such as accountNo are held as text, so leading zeros in them
         * survive parsing.
         */
        data class CompanyMemberInfoRo(
            @SerializedName("accountNo")
            val accountNo: String,
            @SerializedName("bankCityNo")
            val bankCityNo: String,
            @SerializedName("bankName")
            val bankName: String,
            @SerializedName("businessLicense")
            val businessLicense: String,
            @SerializedName("checkTime")
            val checkTime: String,
            @SerializedName("companyAddress")
            val companyAddress: String,
            @SerializedName("companyName")
            val companyName: String,
            @SerializedName("failReason")
            val failReason: String,
            @SerializedName("identityType")
            val identityType: Int,
            @SerializedName("isSignContract")
            val isSignContract: Boolean,
            @SerializedName("legalIds")
            val legalIds: String,
            @SerializedName("legalName")
            val legalName: String,
            @SerializedName("legalPhone")
            val legalPhone: String,
            @SerializedName("organizationCode")
            val organizationCode: String,
            @SerializedName("parentBankName")
            val parentBankName: String,
            @SerializedName("phone")
            val phone: String,
            @SerializedName("remark")
            val remark: String,
            @SerializedName("status")
            val status: Int,
            @SerializedName("taxRegister")
            val taxRegister: String,
            @SerializedName("uniCredit")
            val uniCredit: String
        )
    }
}
