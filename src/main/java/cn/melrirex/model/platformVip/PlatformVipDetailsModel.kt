/*
 * Describes the response of a platform VIP details request as Gson reads it. Each @SerializedName
 * binds a property to a JSON key spelled the same way, so renaming a Kotlin property leaves the
 * wire format unchanged. The outer class carries the status fields code, message and msg beside a
 * single Data payload, and it is not itself Parcelable. Only Data is, so callers can pass Data
 * alone between Android components. Gson fills these objects without calling the Kotlin
 * constructor, so the declared null defaults do not apply to parsed data. A key missing from the
 * JSON leaves its field at the JVM default, such as 0 for id.
 */
package cn.melrirex.model.platformVip

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 获取平台会员信息
 */
data class PlatformVipDetailsModel(
     @SerializedName("code")
    val code: String,
     @SerializedName("data")
    val data: Data,
     @SerializedName("message")
    val message: String,
     @SerializedName("msg")
    val msg: String
) {
    @Parcelize
    data class Data(
        @SerializedName("addressCode")
        val addressCode: String? = null,
        @SerializedName("amount")
        val amount: Int? = null,
        @SerializedName("cardImg")
        val cardImg: String? = null,
        @SerializedName("consumeRatio")
        val consumeRatio: Double? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("createDate")
        val createDate: String? = null,
        @SerializedName("customerRatio")
        val customerRatio: Double? = null,
        @SerializedName("districtId")
        val districtId: Int? = null,
        @SerializedName("districtName")
        val districtName: String? = null,
        @SerializedName("eightSalerRatio")
        val eightSalerRatio: Double? = null,
        @SerializedName("endDate")
        val endDate: String? = null,
        @SerializedName("fiveSalerRatio")
        val fiveSalerRatio: Double? = null,
        @SerializedName("fourSalerRatio")
        val fourSalerRatio: Double? = null,
        @SerializedName("getNum")
        val getNum: Int? = null,
        @SerializedName("getState")
        val getState: String? = null,
        @SerializedName("giveAmount")
        val giveAmount: Int? = null,
        @SerializedName("giveIntegral")
        val giveIntegral: Int? = null,
        @SerializedName("givePension")
        val givePension: Int? = null,
        @SerializedName("haveNum")
        val haveNum: Int? = null,
        @SerializedName("id")
        val id: Int,
        @SerializedName("isGet")
        val isGet: String? = null,
        @SerializedName("isRenewal")
        val isRenewal: String? = null,
        @SerializedName("isWithdraw")
        val isWithdraw: String? = null,
        @SerializedName("level")
        val level: Int? = null,
        @SerializedName("monthContent")
        val monthContent: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("nineSalerRatio")
        val nineSalerRatio: Double? = null,
        @SerializedName("oneSalerRatio")
        val oneSalerRatio: Double? = null,
        @SerializedName("permContent")
        val permContent: String? = null,
        @SerializedName("poster")
        val poster: String? = null,
        @SerializedName("providerId")
        val providerId: String? = null,
        @SerializedName("quarterContent")
        val quarterContent: String? = null,
        @SerializedName("sevenSalerRatio")
        val sevenSalerRatio: Double? = null,
        @SerializedName("shareCustomerRatio")
        val shareCustomerRatio: Double? = null,
        @SerializedName("shareEightSalerRatio")
        val shareEightSalerRatio: Double? = null,
        @SerializedName("shareFiveSalerRatio")
        val shareFiveSalerRatio: Double? = null,
        @SerializedName("shareFourSalerRatio")
        val shareFourSalerRatio: Double? = null,
        @SerializedName("shareNineSalerRatio")
        val shareNineSalerRatio: Double? = null,
        @SerializedName("shareOneSalerRatio")
        val shareOneSalerRatio: Double? = null,
        @SerializedName("shareSevenSalerRatio")
        val shareSevenSalerRatio: Double? = null,
        @SerializedName("shareShopRatio")
        val shareShopRatio: Double? = null,
        @SerializedName("shareSixSalerRatio")
        val shareSixSalerRatio: Double? = null,
        @SerializedName("shareTenSalerRatio")
        val shareTenSalerRatio: Double? = null,
        @SerializedName("shareThreeSalerRatio")
        val shareThreeSalerRatio: Double? = null,
        @SerializedName("shareTwoSalerRatio")
        val shareTwoSalerRatio: Double? = null,
        @SerializedName("shopRatio")
        val shopRatio: Double? = null,
        @SerializedName("sixSalerRatio")
        val sixSalerRatio: Double? = null,
        @SerializedName("startDate")
        val startDate: String? = null,
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("tenSalerRatio")
        val tenSalerRatio: Double? = null,
        @SerializedName("threeSalerRatio")
        val threeSalerRatio: Double? = null,
        @SerializedName("totalAmount")
        val totalAmount: Double? = null,
        @SerializedName("twoSalerRatio")
        val twoSalerRatio: Double? = null,
        @SerializedName("vipKind")
        val vipKind: String,
        @SerializedName("yearContent")
        val yearContent: String? = null
    ):Parcelable
}
