/*
 * Models a JSON response about a customer's task progress. Gson maps each @SerializedName key onto
 * the outer envelope (code, message, msg) and onto its nested Data payload.
 */
package cn.melrirex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing key can still leave null in a property typed
 * as non-null.
 */
data class CustomerTaskStateModel(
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
     * Each task state is a String keyed to customerId. The assess, confirmReceipt, promotionOrder,
     * register and share states each pair with an Int count, while login, perfectInfo, realname
     * and signin have none.
     */
    data class Data(
        @SerializedName("assess")
        val assess: String,
        @SerializedName("assessNum")
        val assessNum: Int,
        @SerializedName("confirmReceipt")
        val confirmReceipt: String,
        @SerializedName("confirmReceiptNum")
        val confirmReceiptNum: Int,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("login")
        val login: String,
        @SerializedName("perfectInfo")
        val perfectInfo: String,
        @SerializedName("promotionOrder")
        val promotionOrder: String,
        @SerializedName("promotionOrderNum")
        val promotionOrderNum: Int,
        @SerializedName("realname")
        val realname: String,
        @SerializedName("register")
        val register: String,
        @SerializedName("registerNum")
        val registerNum: Int,
        @SerializedName("share")
        val share: String,
        @SerializedName("shareNum")
        val shareNum: Int,
        @SerializedName("signin")
        val signin: String
    )
}
