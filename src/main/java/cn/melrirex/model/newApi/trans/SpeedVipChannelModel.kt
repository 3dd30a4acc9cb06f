/*
 * Describes, for Gson, a JSON reply holding one payment channel's settings: a state, code and
 * message envelope around a single Data object, with each property bound to its JSON key by
 * @SerializedName, so renaming a property keeps the mapping.
 */
package cn.melrirex.model.newApi.trans

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so a key missing from the JSON leaves its field null or
 * zero even though the Kotlin type is non-null.
 */
data class SpeedVipChannelModel(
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
     * Because channelName is typed Any, Gson returns a String, Double, List or map depending on
     * the JSON value, while a fractional JSON number in an Int field such as deposit makes parsing
     * fail.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("showName")
        val showName: String,
        @SerializedName("channelName")
        val channelName: Any,
        @SerializedName("gateway")
        val gateway: String,
        @SerializedName("singleDay")
        val singleDay: Int,
        @SerializedName("singleCard")
        val singleCard: Int,
        @SerializedName("singleUser")
        val singleUser: Int,
        @SerializedName("rate")
        val rate: Double,
        @SerializedName("deposit")
        val deposit: Int,
        @SerializedName("transStart")
        val transStart: String,
        @SerializedName("transEnd")
        val transEnd: String,
        @SerializedName("payStatus")
        val payStatus: String,
        @SerializedName("clearRate")
        val clearRate: Double,
        @SerializedName("clearMoney")
        val clearMoney: Int,
        @SerializedName("minMoney")
        val minMoney: Int,
        @SerializedName("isVipPay")
        val isVipPay: String,
        @SerializedName("isDeposit")
        val isDeposit: String,
        @SerializedName("isPay")
        val isPay: String,
        @SerializedName("providerId")
        val providerId: String
    )
}
