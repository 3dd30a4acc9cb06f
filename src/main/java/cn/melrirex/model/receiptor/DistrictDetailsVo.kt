/*
 * Holds optional district query values for Gson. Every property is a nullable var defaulting to
 * null, so a caller can build an empty instance and set only what it needs.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null properties are left out of the output, so unset fields
 * produce no key at all. Dates stay plain strings and nothing here checks their format.
 */
data class DistrictDetailsVo (
    @SerializedName("agencyState")
    var agencyState: String? = null,

    @SerializedName("customerId")
    var customerId: String? = null,

    @SerializedName("districtDateEnd")
    var districtDateEnd: String? = null,

    @SerializedName("districtDateStart")
    var districtDateStart: String? = null,

    @SerializedName("districtId")
    var districtId: Long? = null,

    @SerializedName("districtName")
    var districtName: String? = null,

    @SerializedName("isAgency")
    var isAgency: String? = null,

    @SerializedName("providerId")
    var providerId: String? = null,

    @SerializedName("searchType")
    var searchType: String? = null,

    @SerializedName("state")
    var state: String? = null
)
