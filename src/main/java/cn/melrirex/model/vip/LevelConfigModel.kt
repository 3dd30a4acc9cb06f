/*
 * Models a JSON response that carries growth-level configuration, read by Gson: LevelConfigModel
 * is the outer envelope and holds one Data payload, which in turn holds a list of Level entries.
 * Gson matches each JSON key to a property through its SerializedName annotation, so each key
 * string, not the Kotlin property name, sets the wire format. The classes hold no logic and share
 * no state, and values only flow inward from the parsed JSON.
 */
package cn.melrirex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * The envelope keeps message and msg as two separate properties because the response carries both
 * keys, and each one maps only to its own property.
 */
data class LevelConfigModel(
        @SerializedName("code")
        val code: String,
        @SerializedName("data")
        val data: Data,
        @SerializedName("message")
        val message: String,
        @SerializedName("msg")
        val msg: String
) {
    /**
     * Most rule values here are Long, so a fractional JSON number in one of them makes Gson fail
     * to parse it. The attenuation, levelState, providerId and providerName values are plain
     * strings, and levelList keeps the order of the JSON array.
     */
    data class Data(
            @SerializedName("attenuation")
            val attenuation: String,
            @SerializedName("attenuationMaxDay")
            val attenuationMaxDay: Long,
            @SerializedName("attenuationSingleDay")
            val attenuationSingleDay: Long,
            @SerializedName("commentGrowthValue")
            val commentGrowthValue: Long,
            @SerializedName("commentSingleDayMax")
            val commentSingleDayMax: Long,
            @SerializedName("continuousLogin1")
            val continuousLogin1: Long,
            @SerializedName("continuousLogin15")
            val continuousLogin15: Long,
            @SerializedName("continuousLogin3")
            val continuousLogin3: Long,
            @SerializedName("continuousLogin30")
            val continuousLogin30: Long,
            @SerializedName("continuousLogin7")
            val continuousLogin7: Long,
            @SerializedName("continuousSignIn1")
            val continuousSignIn1: Long,
            @SerializedName("continuousSignIn15")
            val continuousSignIn15: Long,
            @SerializedName("continuousSignIn3")
            val continuousSignIn3: Long,
            @SerializedName("continuousSignIn30")
            val continuousSignIn30: Long,
            @SerializedName("continuousSignIn7")
            val continuousSignIn7: Long,
            @SerializedName("firstRealName")
            val firstRealName: Long,
            @SerializedName("levelList")
            val levelList: List<Level>,
            @SerializedName("levelState")
            val levelState: String,
            @SerializedName("loginGrowthValue")
            val loginGrowthValue: Long,
            @SerializedName("perfectInfo")
            val perfectInfo: Long,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("providerName")
            val providerName: String,
            @SerializedName("recommendPerson")
            val recommendPerson: Long,
            @SerializedName("shareGrowthValue")
            val shareGrowthValue: Long,
            @SerializedName("shareMaxNum")
            val shareMaxNum: Long,
            @SerializedName("shareOrder")
            val shareOrder: Long
    ) {
        // A tier's bounds are growthValueRangeMin and growthValueRangeMax, and growthSpeed is the
        // only Double. The JSON key levelInterests fills levelLongerests, so renaming that
        // property is invisible to the JSON, while changing the annotation breaks the mapping.
        data class Level(
                @SerializedName("currentGrowthValue")
                val currentGrowthValue: Long,
                @SerializedName("growthSpeed")
                val growthSpeed: Double,
                @SerializedName("growthValueName")
                val growthValueName: String,
                @SerializedName("growthValueRangeMax")
                val growthValueRangeMax: Long,
                @SerializedName("growthValueRangeMin")
                val growthValueRangeMin: Long,
                @SerializedName("id")
                val id: Long,
                @SerializedName("level")
                val level: Long,
                @SerializedName("levelIcon")
                val levelIcon: String,
                @SerializedName("levelInterests")
                val levelLongerests: String,
                @SerializedName("levelName")
                val levelName: String,
                @SerializedName("providerId")
                val providerId: String
        )
    }
}
