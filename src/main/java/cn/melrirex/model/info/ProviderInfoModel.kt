/*
 * Holds the Gson-mapped reply to a provider-info request: an envelope of status strings wrapping a
 * nested Data payload, with each JSON key bound through @SerializedName.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class without calling its constructor, so a key missing from the JSON leaves its
 * non-null property holding null.
 */
data class ProviderInfoModel(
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
     * balanceLogo is typed Any, so Gson keeps whatever shape arrives: a JSON string becomes
     * String, a number becomes Double and an object becomes a map.
     */
    data class Data(
        @SerializedName("balanceLogo")
        val balanceLogo: Any,
        @SerializedName("balanceName")
        val balanceName: String,
        @SerializedName("customerPact")
        val customerPact: String,
        @SerializedName("insurePactA")
        val insurePactA: String,
        @SerializedName("insurePactB")
        val insurePactB: String,
        @SerializedName("isCross")
        val isCross: String,
        @SerializedName("isPension")
        val isPension: String,
        @SerializedName("pensionName")
        val pensionName: String,
        @SerializedName("pointExchangeRatio")
        val pointExchangeRatio: Double,
        @SerializedName("pointName")
        val pointName: String,
        @SerializedName("poundageRatioEnd")
        val poundageRatioEnd: Double,
        @SerializedName("poundageRatioStart")
        val poundageRatioStart: Double,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("returnPointRatio")
        val returnPointRatio: Double,
        @SerializedName("servicePact")
        val servicePact: String
    )
}
