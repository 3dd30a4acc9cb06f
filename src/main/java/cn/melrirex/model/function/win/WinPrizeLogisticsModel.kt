/*
 * Maps order logistics tracking. data holds the carrier's logo and name, the order number, the
 * logistics state and a list of tracking entries X.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 优享汇订单物流
 */
data class WinPrizeLogisticsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Per the comments, name is the information source, no is the order number and state is the
     * logistics status, all kept as Strings.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("logo")
        val logo: String,
        //信息来源
        @SerializedName("name")
        val name: String,
        //订单号
        @SerializedName("no")
        val no: String,
        //物流状态
        @SerializedName("state")
        val state: String
    ) {
        /**
         * Each tracking entry pairs a content text with its time, both as plain Strings.
         */
        data class X(
            @SerializedName("content")
            val content: String,
            @SerializedName("time")
            val time: String
        )
    }
}
