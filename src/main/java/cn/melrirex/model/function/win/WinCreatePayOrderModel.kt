/*
 * Gson-mapped pay-order response whose payload string sits nested under data.data rather than
 * directly in data.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class WinCreatePayOrderModel(
    @SerializedName("code") val code: String,
    @SerializedName("data") val data: Data,
    @SerializedName("message") val message: String,
    @SerializedName("msg") val msg: String
) {
    /**
     * Inner object holding the actual payload string.
     */
    class Data(
        @SerializedName("data") val `data`: String
    )
}
