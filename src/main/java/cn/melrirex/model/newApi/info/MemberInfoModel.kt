/*
 * Describes the JSON reply that carries one member's account record, so Gson can map it into typed
 * Kotlin objects. The outer MemberInfoModel holds the reply's status fields and wraps the record
 * in its nested Data class, which Gson fills in the same pass when it reads the "data" key.
 * Neither type holds logic or state of its own, so callers read the parsed values directly.
 */
package cn.melrirex.model.newApi.info

import com.google.gson.annotations.SerializedName

/**
 * Every property carries a SerializedName whose key matches its own name, so the JSON mapping
 * stays fixed even if a property is renamed or names are changed when the build shrinks code. The
 * reply carries both message and msg as separate strings alongside code and success, and each is
 * read from its own key.
 */
data class MemberInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("success")
    val success: Boolean
) {
    /**
     * Fields typed Any take whatever JSON shape arrives. Gson gives a String, a Double for any
     * number, a map for an object, a list for an array, or null. Flags such as isRebated or
     * isSetPayPwd are kept as strings, so checks on them compare text rather than booleans.
     * expiryDate is an Int, while createDate, updateDate, lastLogin and verifyDate are strings.
     */
    data class Data(
        @SerializedName("agentName")
        val agentName: String,
        @SerializedName("appId")
        val appId: Any,
        @SerializedName("bindAgentGradeId")
        val bindAgentGradeId: Int,
        @SerializedName("bindAgentGradeName")
        val bindAgentGradeName: String,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("email")
        val email: Any,
        @SerializedName("expiryDate")
        val expiryDate: Int,
        @SerializedName("gradeId")
        val gradeId: Int,
        @SerializedName("gradeName")
        val gradeName: String,
        @SerializedName("headIcon")
        val headIcon: String,
        @SerializedName("idCard")
        val idCard: String,
        @SerializedName("isOpenAddn")
        val isOpenAddn: String,
        @SerializedName("isRealNameRebated")
        val isRealNameRebated: String,
        @SerializedName("isRebated")
        val isRebated: String,
        @SerializedName("isSetPayPwd")
        val isSetPayPwd: String,
        @SerializedName("isSetSecurityAnswer")
        val isSetSecurityAnswer: String,
        @SerializedName("lastLogin")
        val lastLogin: String,
        @SerializedName("memberId")
        val memberId: String,
        @SerializedName("oneMemberId")
        val oneMemberId: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("providerName")
        val providerName: String,
        @SerializedName("random")
        val random: String,
        @SerializedName("realAddress")
        val realAddress: String,
        @SerializedName("realArea")
        val realArea: String,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("realState")
        val realState: String,
        @SerializedName("realType")
        val realType: String,
        @SerializedName("salerId")
        val salerId: Any,
        @SerializedName("sex")
        val sex: String,
        @SerializedName("state")
        val state: Int,
        @SerializedName("threeMemberId")
        val threeMemberId: String,
        @SerializedName("token")
        val token: String,
        @SerializedName("twoMemberId")
        val twoMemberId: String,
        @SerializedName("upMemberId")
        val upMemberId: String,
        @SerializedName("upMemberName")
        val upMemberName: String,
        @SerializedName("upMemberPhone")
        val upMemberPhone: String,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("username")
        val username: String,
        @SerializedName("verifyDate")
        val verifyDate: String,
        @SerializedName("xpoint")
        val xpoint: Any,
        @SerializedName("ypoint")
        val ypoint: Any
    )
}
