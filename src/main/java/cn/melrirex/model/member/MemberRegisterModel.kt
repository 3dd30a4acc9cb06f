/*
 * Gson reads a JSON response into this envelope: a numeric state, code and message strings, and a
 * nested Data object holding one member record. The record carries ids, credentials, contact and
 * profile fields, grade and status numbers, timestamps and coordinates. Gson fills the properties
 * by reflection from the JSON keys.
 */
package cn.melrirex.model.member

import com.google.gson.annotations.SerializedName

data class MemberRegisterModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val `data`: Data
) {
    /**
     * Each property reads the JSON key named in its SerializedName, so renaming a Kotlin property
     * leaves the mapping unchanged as long as the annotation keeps the key.
     */
    data class Data(
        @SerializedName("memberId")
        val memberId: String,
        @SerializedName("upMemberId")
        val upMemberId: String,
        @SerializedName("oneMemberId")
        val oneMemberId: String,
        @SerializedName("twoMemberId")
        val twoMemberId: Any,
        @SerializedName("threeMemberId")
        val threeMemberId: Any,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("adminId")
        val adminId: String,
        @SerializedName("username")
        val username: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("state")
        val state: Int,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("email")
        val email: Any,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("gradeId")
        val gradeId: Int,
        @SerializedName("realState")
        val realState: Int,
        @SerializedName("sex")
        val sex: String,
        @SerializedName("lastLogin")
        val lastLogin: Any,
        @SerializedName("idCard")
        val idCard: Any,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("updateDate")
        val updateDate: String,
        @SerializedName("xpoint")
        val xpoint: Any,
        @SerializedName("ypoint")
        val ypoint: Any
    )
}
