/*
 * Describes a refund-details response that Gson fills from JSON, with a status envelope around one
 * nested Data record. Each property takes its value from the JSON key named in its SerializedName
 * annotation, so Kotlin names can change without breaking parsing.
 */
package cn.melrirex.model.jd.order.refund

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types here, so a key that is missing from the JSON can
 * leave a non-null property such as data null at runtime.
 */
data class JdRefundInfoModel(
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
     * Properties typed Any get Gson's default mapping: a string, a Double for any number, a map
     * for an object, or null.
     */
    data class Data(
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("cost")
        val cost: Any,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("finishDate")
        val finishDate: String,
        @SerializedName("image1")
        val image1: Any,
        @SerializedName("image2")
        val image2: Any,
        @SerializedName("image3")
        val image3: Any,
        @SerializedName("isCheck")
        val isCheck: String,
        @SerializedName("isRefund")
        val isRefund: Any,
        @SerializedName("jdOrderId")
        val jdOrderId: Any,
        @SerializedName("orderNo")
        val orderNo: String,
        @SerializedName("platformAmount")
        val platformAmount: Any,
        @SerializedName("platformProfit")
        val platformProfit: Any,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("reason")
        val reason: String,
        @SerializedName("refundId")
        val refundId: String,
        @SerializedName("refundType")
        val refundType: String,
        @SerializedName("refuseContent")
        val refuseContent: Any,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("tradeNo")
        val tradeNo: String
    )
}
