/*
 * Gson maps the all-levels response. Data is a list with one Data per level, giving its number,
 * name, icon, benefits text and growth-value bounds.
 */
package cn.melrirex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * 所有等级
 */
data class LevelListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("message")
    val message: String
) {
    /**
     * Both bounds are plain Ints read straight from the JSON; nothing here checks that min ≤ max
     * or that ranges of different levels don't overlap.
     */
    data class Data(
        @SerializedName("growthValueRangeMax")
        val growthValueRangeMax: Int,
        @SerializedName("growthValueRangeMin")
        val growthValueRangeMin: Int,
        @SerializedName("level")
        val level: Int,
        //图标
        @SerializedName("levelIcon")
        val levelIcon: String,
        //权益
        @SerializedName("levelInterests")
        val levelInterests: String,
        @SerializedName("levelName")
        val levelName: String
    )
}
