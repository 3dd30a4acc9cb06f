/*
 * Page of activities the customer has joined, each with an order number, a deposit and a state.
 */
package cn.melrirex.model.activity

import com.google.gson.annotations.SerializedName

data class CustomerActivityListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Unlike ActivityListModel there is no size field, only list and total.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * state is a plain String, so any value the server sends parses; a bail of 2000 is 20.00
         * yuan.
         */
        data class X(
            @SerializedName("activityId")
            val activityId: String,
            @SerializedName("activityName")
            val activityName: String,
            @SerializedName("activityOrderNo")
            val activityOrderNo: String,
            @SerializedName("bail")
            val bail: Int,//保证金(分)
            @SerializedName("state")
            val state: String
        )
    }
}
