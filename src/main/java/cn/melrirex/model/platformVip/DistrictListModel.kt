/*
 * Holds the parsed form of a JSON response that lists districts, with Gson mapping each key named
 * in @SerializedName onto the matching constructor property. The outer envelope carries string
 * status fields plus a list of district entries.
 */
package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so if a key is missing from the JSON, its field keeps
 * the JVM default (null for the strings and the list) even though the Kotlin types say non-null.
 */
data class DistrictListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Each fields typed Any takes whatever Gson builds for the JSON value: a String, a Double for
     * any number, a Boolean, a LinkedTreeMap for an object, an ArrayList for an array, or null.
     * Missing Int and Double fields read as 0 and 0.0.
     */
    data class Data(
        @SerializedName("addressCode")
        val addressCode: String,
        @SerializedName("agencyAmount")
        val agencyAmount: Double,
        @SerializedName("agencyState")
        val agencyState: String,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("districtDateEnd")
        val districtDateEnd: Any,
        @SerializedName("districtDateStart")
        val districtDateStart: Any,
        @SerializedName("districtId")
        val districtId: Int,
        @SerializedName("districtName")
        val districtName: String,
        @SerializedName("isAgency")
        val isAgency: String,
        @SerializedName("isPartnerAmount")
        val isPartnerAmount: String,
        @SerializedName("isStockholderAmount")
        val isStockholderAmount: String,
        @SerializedName("isTrial")
        val isTrial: String,
        @SerializedName("partnerAgreemen")
        val partnerAgreemen: Any,
        @SerializedName("partnerAmount")
        val partnerAmount: Int,
        @SerializedName("partnerBanner")
        val partnerBanner: String,
        @SerializedName("partnerHaveNum")
        val partnerHaveNum: Int,
        @SerializedName("partnerNum")
        val partnerNum: Int,
        @SerializedName("partnerPercent")
        val partnerPercent: Double,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("salerId")
        val salerId: Any,
        @SerializedName("salerName")
        val salerName: Any,
        @SerializedName("settleMode")
        val settleMode: String,
        @SerializedName("shopNum")
        val shopNum: Int,
        @SerializedName("state")
        val state: String,
        @SerializedName("stockholderAgreemen")
        val stockholderAgreemen: Any,
        @SerializedName("stockholderAmount")
        val stockholderAmount: Int,
        @SerializedName("stockholderBanner")
        val stockholderBanner: String,
        @SerializedName("stockholderHaveNum")
        val stockholderHaveNum: Int,
        @SerializedName("stockholderNum")
        val stockholderNum: Int,
        @SerializedName("stockholderPercent")
        val stockholderPercent: Double
    )

}
