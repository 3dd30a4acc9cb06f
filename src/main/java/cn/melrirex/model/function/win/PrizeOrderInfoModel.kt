/*
 * Describes the JSON body of a prize order response as Gson-bound data classes: the outer class
 * carries the status fields code, message and msg, and nests Data with the order, prize and
 * shipping address details. Each @SerializedName key must match the JSON name exactly for its
 * property to be filled.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties reflectively rather than through the Kotlin constructor, so a key
 * absent from the JSON leaves its non-null property holding null at runtime.
 */
data class PrizeOrderInfoModel(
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
     * Properties typed Any take whatever JSON value arrives there: null, a String, a Double for
     * any number, or a map for a nested object.
     */
    data class Data(
        @SerializedName("activityName")
        val activityName: String,
        @SerializedName("addressContact")
        val addressContact: String,
        @SerializedName("addressInfo")
        val addressInfo: String,
        @SerializedName("addressPhone")
        val addressPhone: String,
        @SerializedName("area")
        val area: Any,
        @SerializedName("city")
        val city: Any,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("logisticCode")
        val logisticCode: Any,
        @SerializedName("name")
        val name: String,
        @SerializedName("orderNo")
        val orderNo: String,
        @SerializedName("orderType")
        val orderType: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("prizeId")
        val prizeId: Int,
        @SerializedName("prizeName")
        val prizeName: String,
        @SerializedName("province")
        val province: Any,
        @SerializedName("serviceMode")
        val serviceMode: Int,
        @SerializedName("shippingFee")
        val shippingFee: Double,
        @SerializedName("state")
        val state: Int,
        @SerializedName("stateDate")
        val stateDate: Any,
        @SerializedName("town")
        val town: Any
    )
}
