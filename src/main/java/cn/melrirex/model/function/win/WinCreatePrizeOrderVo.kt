/*
 * Holds one prize order record as Gson reads it from or writes it to JSON, with one nullable
 * property per key for the activity, prize, recipient address, phone, logistics, fee and state
 * fields.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class WinCreatePrizeOrderVo(
    @SerializedName("activityName")
    var activityName: String? = null,
    @SerializedName("addressContact")
    var addressContact: String? = null,
    @SerializedName("addressInfo")
    var addressInfo: String? = null,
    @SerializedName("addressPhone")
    var addressPhone: String? = null,
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("createDate")
    var createDate: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("logisticCode")
    var logisticCode: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("orderNo")
    var orderNo: String? = null,
    @SerializedName("orderType")
    var orderType: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("prizeId")
    var prizeId: Int? = null,
    @SerializedName("prizeName")
    var prizeName: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("serviceMode")
    var serviceMode: Int? = null,
    @SerializedName("shippingFee")
    var shippingFee: Double? = null,
    @SerializedName("state")
    var state: Int? = null,
    @SerializedName("stateDate")
    var stateDate: String? = null,
    @SerializedName("town")
    var town: String? = null
)
