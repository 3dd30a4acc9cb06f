/*
 * Carries a refund application as a Gson-mapped object whose JSON keys equal the property names,
 * each mutable and null by default.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

/**
 * Gson's default serializer omits properties that are still null, so unset fields are left out of
 * the JSON.
 */
data class JdRefundApplyVo(
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("image1")
    var image1: String? = null,
    @SerializedName("image2")
    var image2: String? = null,
    @SerializedName("image3")
    var image3: String? = null,
    @SerializedName("jdOrderId")
    var jdOrderId: String? = null,
    @SerializedName("orderNo")
    var orderNo: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("reason")
    var reason: String? = null,
    @SerializedName("remark")
    var remark: String? = null
)
