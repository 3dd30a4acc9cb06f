/*
 * Holds the filters for a coupon page query, read and written by Gson under the JSON keys named in
 * each @SerializedName.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, including the date range, and defaults to null, so Kotlin also
 * gives a no-argument constructor.
 */
data class CouponPageFullVo(

    @SerializedName("couponDateEnd")
    var couponDateEnd: String? = null,
    @SerializedName("couponDateStart")
    var couponDateStart: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("state")
    var state: String? = null
)
