/*
 * One page of activities, each row with identifiers, a deposit, a poster and several state flags.
 */
package cn.melrirex.model.activity

import com.google.gson.annotations.SerializedName

data class ActivityListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * size and total are reported by the server alongside the page.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * isPensionCard, isSharePhone, isSignUp and state are Strings, not Booleans, so checks
         * must compare against the exact values the server sends; a bail of 5000 is 50.00 yuan.
         */
        data class X(
            @SerializedName("activityId")
            val activityId: String,
            @SerializedName("activityName")
            val activityName: String,
            @SerializedName("bail")
            val bail: Int,//保证金(分)
            @SerializedName("isPensionCard")
            val isPensionCard: String,
            @SerializedName("isSharePhone")
            val isSharePhone: String,
            @SerializedName("isSignUp")
            val isSignUp: String,
            @SerializedName("poster")
            val poster: String,
            @SerializedName("state")
            val state: String
        )
    }
}
