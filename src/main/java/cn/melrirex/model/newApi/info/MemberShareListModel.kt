/*
 * Maps one page of the shared-member list: a code and message, then a page object holding counts
 * and one row per shared member.
 */
package cn.melrirex.model.newApi.info

import com.google.gson.annotations.SerializedName

// 交易记录-分享
data class MemberShareListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data
) {
    /**
     * total and size arrive as their own Int fields beside list, so neither is computed from it
     * here.
     */
    data class Data(
        @SerializedName("total")
        val total: Int,
        @SerializedName("size")
        val size: Int,
        @SerializedName("list")
        val list: List<X>
    ) {
        /**
         * Every field, the date and states included, is read as a raw String.
         */
        data class X(
            @SerializedName("shareMember")
            val shareMember: String,
            @SerializedName("shareMemberPhone")
            val shareMemberPhone: String,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("realState")
            val realState: String,
            @SerializedName("firstPay")
            val firstPay: String
        )
    }
}
