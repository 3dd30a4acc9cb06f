/*
 * Holds the JSON body of a customer level response as immutable data classes for Gson to decode.
 * The outer model carries a code, two message strings and a data object, which nests the current
 * level, the customer's own counters and the next level. Each JSON key is fixed by
 * @SerializedName, so renaming a property leaves the mapping unchanged.
 */
package cn.melrirex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * Gson builds these classes by reflection without calling the constructor. A key missing from the
 * JSON therefore leaves a non-null String or nested object holding null, and an Int at 0.
 */
data class CustomerLevelInfoModel(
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
     * None of the three nested objects is declared nullable, though a missing one still arrives as
     * null.
     */
    data class Data(
        @SerializedName("currentLevel")
        val currentLevel: CurrentLevel,
        @SerializedName("customerLevelInfo")
        val customerLevelInfo: CustomerLevelInfo,
        @SerializedName("nextLevel")
        val nextLevel: NextLevel
    ) {
        /**
         * A JSON number with a fraction in an Int field such as growthValueRangeMax fails the
         * whole parse, while growthSpeed accepts fractions.
         */
        data class CurrentLevel(
            @SerializedName("currentGrowthValue")
            val currentGrowthValue: Int,
            @SerializedName("growthSpeed")
            val growthSpeed: Double,
            @SerializedName("growthValueName")
            val growthValueName: String,
            @SerializedName("growthValueRangeMax")
            val growthValueRangeMax: Int,
            @SerializedName("growthValueRangeMin")
            val growthValueRangeMin: Int,
            @SerializedName("id")
            val id: Int,
            @SerializedName("level")
            val level: Int,
            @SerializedName("levelIcon")
            val levelIcon: String,
            @SerializedName("levelInterests")
            val levelInterests: String,
            @SerializedName("levelName")
            val levelName: String,
            @SerializedName("providerId")
            val providerId: String
        )

        /**
         * Both time values stay raw strings, and no date parsing happens here.
         */
        data class CustomerLevelInfo(
            @SerializedName("currentContinuousLogin")
            val currentContinuousLogin: Int,
            @SerializedName("currentContinuousSignIn")
            val currentContinuousSignIn: Int,
            @SerializedName("currentGrowthValue")
            val currentGrowthValue: Int,
            @SerializedName("customerId")
            val customerId: String,
            @SerializedName("firstPerfectInfo")
            val firstPerfectInfo: String,
            @SerializedName("firstRealName")
            val firstRealName: String,
            @SerializedName("lastLoginTime")
            val lastLoginTime: String,
            @SerializedName("lastSignInTime")
            val lastSignInTime: String,
            @SerializedName("levelId")
            val levelId: Int
        )

        /**
         * Keys and types match CurrentLevel field for field, but it is a separate class, so an
         * edit to one mapping does not reach the other.
         */
        data class NextLevel(
            @SerializedName("currentGrowthValue")
            val currentGrowthValue: Int,
            @SerializedName("growthSpeed")
            val growthSpeed: Double,
            @SerializedName("growthValueName")
            val growthValueName: String,
            @SerializedName("growthValueRangeMax")
            val growthValueRangeMax: Int,
            @SerializedName("growthValueRangeMin")
            val growthValueRangeMin: Int,
            @SerializedName("id")
            val id: Int,
            @SerializedName("level")
            val level: Int,
            @SerializedName("levelIcon")
            val levelIcon: String,
            @SerializedName("levelInterests")
            val levelInterests: String,
            @SerializedName("levelName")
            val levelName: String,
            @SerializedName("providerId")
            val providerId: String
        )
    }
}
