/*
 * Wraps a JSON response whose string payload sits nested under data.data, next to the code,
 * message and msg keys.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * These properties are declared non-null, yet nothing here ensures the JSON supplies them.
 */
data class WinCreatePrizePayOrderModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    class Data(
        @SerializedName("data")
        val `data`: String
    )
}
