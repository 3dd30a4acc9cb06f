/*
 * Describes the shape of a JSON response that Gson maps into objects: a top-level envelope with
 * code, message and msg, plus a list of Data entries. Each property is bound to its JSON key by
 * @SerializedName. Renaming a Kotlin property therefore leaves the wire format unchanged, while
 * editing an annotation string changes which key is read. No logic runs here; the classes only
 * hold parsed values.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection rather than through this constructor. A key absent
 * from the JSON therefore leaves its property null even though the Kotlin types are non-null, so
 * readers should allow for that.
 */
data class ReceiptorListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * One entry of the data list. Dates stay as raw strings, and flags such as isAgency and
     * isTrial are strings rather than booleans, so callers compare their text themselves. Amounts
     * and percentages are Double, counts are Int and districtId is Long.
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
