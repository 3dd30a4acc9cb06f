/*
 * Carries refund page request fields as a Gson-mapped object whose JSON keys match the property
 * names, each mutable and null by default.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

/**
 * Gson's default serializer leaves null properties out, so only the fields that were set reach the
 * JSON.
 */
data class JdRefundPageVo(
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("orderNo")
    var orderNo: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("reason")
    var reason: String? = null,
    @SerializedName("refundId")
    var refundId: String? = null,
    @SerializedName("shopId")
    var shopId: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("tradeNo")
    var tradeNo: String? = null
)
