/*
 * Describes a JSON response that Gson parses into a code, separate message and msg strings, and a
 * list of activity entries.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * None of the four properties has a default, so building one in Kotlin code needs every value.
 */
data class WinListModel(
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
     * Each entry describes one activity. The ids, quota, service mode, state and user validity are
     * numbers, and the other fields are strings. Keys such as activitytype and isopen are matched
     * exactly as written.
     */
    data class Data(
        @SerializedName("activityId")
        val activityId: Int,
        @SerializedName("activityName")
        val activityName: String,
        @SerializedName("activitytype")
        val activitytype: String,
        @SerializedName("isopen")
        val isopen: String,
        @SerializedName("isserviceMode")
        val isserviceMode: String,
        @SerializedName("openprizeDate")
        val openprizeDate: String,
        @SerializedName("pictureUrl")
        val pictureUrl: String,
        @SerializedName("quota")
        val quota: Int,
        @SerializedName("repurchase")
        val repurchase: String,
        @SerializedName("rule")
        val rule: String,
        @SerializedName("serviceMode")
        val serviceMode: Int,
        @SerializedName("shopsplatformId")
        val shopsplatformId: String,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("state")
        val state: Int,
        @SerializedName("userValidity")
        val userValidity: Int
    )
}
