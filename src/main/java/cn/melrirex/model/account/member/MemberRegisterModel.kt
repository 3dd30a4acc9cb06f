/*
 * Maps a JSON reply to a member registration call into Kotlin objects through Gson. The outer
 * class holds the top-level keys, and the nested Data class holds the member record under "data".
 * Each property is bound by its @SerializedName key, so a Kotlin name can change without changing
 * the JSON key it reads.
 */
package cn.melrirex.model.account.member

import com.google.gson.annotations.SerializedName

data class MemberRegisterModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data
) {
    /**
     * Properties typed Any accept whatever JSON value arrives, so callers must check the runtime
     * type; for example, Gson yields a Double for a number and a map for an object.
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
