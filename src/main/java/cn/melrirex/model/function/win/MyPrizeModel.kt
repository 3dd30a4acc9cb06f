/*
 * Gson-mapped response carrying a code, two message strings and a list of prize records, each
 * tying an activity and customer to order, logistic and integer state fields.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class MyPrizeModel(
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
     * Each property is filled from the JSON key named in its SerializedName annotation, so
     * renaming a Kotlin property leaves the wire format unchanged.
     */
    data class Data(
        @SerializedName("activityId")
        val activityId: Int,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("logisticCode")
        val logisticCode: String,
        @SerializedName("orderNo")
        val orderNo: String,
        @SerializedName("receiveDate")
        val receiveDate: String,
        @SerializedName("sfagName")
        val sfagName: String,
        @SerializedName("sfagid")
        val sfagid: Int,
        @SerializedName("sfagprctureUrl")
        val sfagprctureUrl: String,
        @SerializedName("state")
        val state: Int
    )
}
