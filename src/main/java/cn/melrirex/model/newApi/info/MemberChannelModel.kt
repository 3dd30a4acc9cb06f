/*
 * Describes the member channel response that Gson builds from JSON: a state number, a code and a
 * message, plus a list of Data entries, one per channel. Each @SerializedName repeats its property
 * name, so renaming a property leaves its JSON key unchanged.
 */
package cn.melrirex.model.newApi.info

import com.google.gson.annotations.SerializedName

//会员通道返回
data class MemberChannelModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val `data`: List<Data>
) {
    /**
     * The fields typed Any accept whatever JSON value arrives, so Gson may give a number, string,
     * boolean, map or list, and callers must check the type before using one.
     */
    data class Data(
        @SerializedName("quickChannelId")
        val quickChannelId: Int,
        @SerializedName("showName")
        val showName: String,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("gateway")
        val gateway: String,
        @SerializedName("arriveType")
        val arriveType: String,
        @SerializedName("minMoney")
        val minMoney: Double,
        @SerializedName("minRate")
        val minRate: Double,
        @SerializedName("maxRate")
        val maxRate: Double,
        @SerializedName("singleTime")
        val singleTime: Any,
        @SerializedName("startTime")
        val startTime: Any,
        @SerializedName("endTime")
        val endTime: Any,
        @SerializedName("payStatus")
        val payStatus: Any,
        @SerializedName("isPay")
        val isPay: Any,
        @SerializedName("isDeposit")
        val isDeposit: Any
    )
}
