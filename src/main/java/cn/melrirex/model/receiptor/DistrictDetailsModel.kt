/*
 * Defines the shape Gson fills when it parses a district-details JSON response. The outer class
 * holds the reply's code and two message strings, plus a list of district records. Each record
 * carries agency, partner and stockholder figures for one district. Every @SerializedName key
 * equals its property name, so renaming a Kotlin property keeps the JSON mapping intact.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

/**
 * Gson does not run Kotlin's null checks, so if a key is absent a non-null String property here
 * can still hold null at runtime. A JSON response with an empty data array gives an empty list.
 */
data class DistrictDetailsModel(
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
     * Partner and stockholder fields come in matching sets: Num and HaveNum counts, Amount,
     * Percent, Banner and Agreemen. The is-prefixed flags and all dates stay as raw strings with
     * no parsing, so callers must compare the exact text. Missing numeric keys read as 0 or 0.0.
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
        val districtDateEnd: String,
        @SerializedName("districtDateStart")
        val districtDateStart: String,
        @SerializedName("districtId")
        val districtId: Long,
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
        val partnerAgreemen: String,
        @SerializedName("partnerAmount")
        val partnerAmount: Double,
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
        val salerId: String,
        @SerializedName("salerName")
        val salerName: String,
        @SerializedName("settleMode")
        val settleMode: String,
        @SerializedName("shopNum")
        val shopNum: Int,
        @SerializedName("state")
        val state: String,
        @SerializedName("stockholderAgreemen")
        val stockholderAgreemen: String,
        @SerializedName("stockholderAmount")
        val stockholderAmount: Double,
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
