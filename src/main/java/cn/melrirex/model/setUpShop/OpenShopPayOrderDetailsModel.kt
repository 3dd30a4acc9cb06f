/*
 * Holds the JSON reply for an open-shop payment order, which Gson fills by matching each
 * SerializedName key. The outer class carries the status strings code, message and msg, with the
 * order record in data.
 */
package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * Both the message and msg keys are mapped, so each lands in its own property and neither
 * overwrites the other.
 */
data class OpenShopPayOrderDetailsModel(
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
     * Gson fills fields typed Any with whatever JSON value arrives: a String, a Double for
     * numbers, a map for objects, or null. The amount field is read as an Int, so a fractional
     * JSON number such as 12.5 makes parsing throw.
     */
    data class Data(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("depositNo")
        val depositNo: String,
        @SerializedName("finishDate")
        val finishDate: Any,
        @SerializedName("finishDateEnd")
        val finishDateEnd: Any,
        @SerializedName("finishDateStart")
        val finishDateStart: Any,
        @SerializedName("openShopOrderNo")
        val openShopOrderNo: String,
        @SerializedName("openShopType")
        val openShopType: String,
        @SerializedName("orderDate")
        val orderDate: String,
        @SerializedName("orderDateEnd")
        val orderDateEnd: Any,
        @SerializedName("orderDateStart")
        val orderDateStart: Any,
        @SerializedName("payFrom")
        val payFrom: String,
        @SerializedName("phone")
        val phone: Any,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("realName")
        val realName: Any,
        @SerializedName("remarks")
        val remarks: Any,
        @SerializedName("shopIdentity")
        val shopIdentity: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("stateDate")
        val stateDate: String
    )
}
