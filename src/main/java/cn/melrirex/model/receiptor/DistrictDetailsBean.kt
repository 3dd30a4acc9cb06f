/*
 * Carries per-district counts, amounts and percentages that Gson reads from JSON. Parcelize lets a
 * whole instance travel between Android components in an Intent or Bundle. Each serialized key
 * equals its property name.
 */
package cn.melrirex.model.receiptor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Gson sets fields by reflection without Kotlin null checks, so an absent key leaves a non-null
 * String such as providerId holding null.
 */
@Parcelize
data class DistrictDetailsBean (
    @SerializedName("districtId")
    val districtId: Long,

    @SerializedName("districtName")
    val districtName: String,

    @SerializedName("partnerAmount")
    val partnerAmount: Double,

    @SerializedName("partnerHaveNum")
    val partnerHaveNum: Int,

    @SerializedName("partnerNum")
    val partnerNum: Int,

    @SerializedName("partnerPercent")
    val partnerPercent: Double,

    @SerializedName("providerId")
    val providerId: String,

    @SerializedName("shopNum")
    val shopNum: Int,

    @SerializedName("stockholderAmount")
    val stockholderAmount: Double,

    @SerializedName("stockholderHaveNum")
    val stockholderHaveNum: Int,

    @SerializedName("stockholderNum")
    val stockholderNum: Int,

    @SerializedName("stockholderPercent")
    val stockholderPercent: Double
):Parcelable
