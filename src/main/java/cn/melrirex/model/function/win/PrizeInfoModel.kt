/*
 * Gson-mapped response that wraps a single prize detail object rather than a list, alongside code,
 * message and msg text.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class PrizeInfoModel(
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
     * The price is a Double and the id a Long, wider than the Int id in MyPrizeModel.Data, so the
     * two ids need conversion before comparing.
     */
    data class Data(
        @SerializedName("giftPrice")
        val giftPrice: Double,
        @SerializedName("gifttotalNumber")
        val gifttotalNumber: Int,
        @SerializedName("id")
        val id: Long,
        @SerializedName("openprizeDate")
        val openprizeDate: String,
        @SerializedName("sfagName")
        val sfagName: String,
        @SerializedName("sfagprctureUrl")
        val sfagprctureUrl: String,
        @SerializedName("userValidity")
        val userValidity: Int
    )
}
