/*
 * Describes a Gson response for the list of available channels: a status envelope (state, code,
 * message) plus the channel entries under "data". Each SerializedName annotation fixes the JSON
 * key, so Kotlin properties can be renamed without changing the mapping.
 */
package cn.melrirex.model.newApi.trans

import com.google.gson.annotations.SerializedName

// 可用通道列表
data class SpeedChannelListModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: List<Data>
) {
    /**
     * One channel entry. The time window (transStart, transEnd) and the yes/no style fields
     * (payStatus, isVipPay, isDeposit, isPay) are kept as raw strings. channelName is typed Any,
     * so Gson stores whatever JSON type arrives, such as a String, a Double or a map.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,// 编号
        @SerializedName("showName")
        val showName: String,// 通道名称
        @SerializedName("channelName")
        val channelName: Any,
        @SerializedName("gateway")
        val gateway: String,
        @SerializedName("singleDay")
        val singleDay: Int,
        @SerializedName("singleCard")
        val singleCard: Int,
        @SerializedName("singleUser")
        val singleUser: Int,
        @SerializedName("rate")
        val rate: Double,
        @SerializedName("deposit")
        val deposit: Int,
        @SerializedName("transStart")
        val transStart: String,
        @SerializedName("transEnd")
        val transEnd: String,
        @SerializedName("payStatus")
        val payStatus: String,
        @SerializedName("clearRate")
        val clearRate: Double,
        @SerializedName("clearMoney")
        val clearMoney: Int,// 手续费
        @SerializedName("minMoney")
        val minMoney: Int,// 最小金额
        @SerializedName("isVipPay")
        val isVipPay: String,
        @SerializedName("isDeposit")
        val isDeposit: String,
        @SerializedName("isPay")
        val isPay: String,
        @SerializedName("providerId")
        val providerId: String
    )
}
