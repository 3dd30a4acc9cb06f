/*
 * Holds a parsed response envelope whose data is a list of rebate records; Gson fills each
 * property from the JSON key named in its @SerializedName and sets fields reflectively, so
 * Kotlin's non-null declarations are not enforced when a key is absent.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

data class MyReceiptor2RebateModel(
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
     * One record in that list; properties typed Any accept whatever JSON shape arrives, which
     * Gson's default handling turns into a Double for numbers, a String, a map for objects or a
     * list for arrays, so callers must check the type before use.
     */
    data class Data(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("dateEnd")
        val dateEnd: Any,
        @SerializedName("dateStart")
        val dateStart: Any,
        @SerializedName("districtId")
        val districtId: Long,
        @SerializedName("districtName")
        val districtName: String,
        @SerializedName("finishDate")
        val finishDate: String,
        @SerializedName("idBatch")
        val idBatch: Any,
        @SerializedName("point")
        val point: Int,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("recordId")
        val recordId: String,
        @SerializedName("remarks")
        val remarks: Any,
        @SerializedName("salerId")
        val salerId: Any,
        @SerializedName("settleMode")
        val settleMode: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("stockholderId")
        val stockholderId: Int,
        @SerializedName("stockholderName")
        val stockholderName: String,
        @SerializedName("trialId")
        val trialId: Any
    )
}
