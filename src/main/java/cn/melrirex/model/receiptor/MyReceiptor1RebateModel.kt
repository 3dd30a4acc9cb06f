/*
 * Holds a parsed JSON reply: Gson maps each @SerializedName key onto a constructor property,
 * giving a status envelope whose data list carries one Data record per commission entry. Reading
 * it takes a single Gson fromJson call against this class, with no shared state or call order.
 */
package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

data class MyReceiptor1RebateModel (
    @SerializedName("code") val code: String, //系统状态码
    @SerializedName("data") val data: List<Data>,
    @SerializedName("message") val message: String, //提示信息
    @SerializedName("msg") val msg: String //系统提示信息
) {
    /**
     * Fields typed Any take whatever Gson reads for that key: a String, a Double for any number, a
     * map or list for nested JSON, or null. Int fields such as amount reject a fractional value
     * with a parse error.
     */
    data class Data (
        @SerializedName("amount") val amount: Int, //佣金金额
        @SerializedName("createDate") val createDate: String, //创建日期
        @SerializedName("customerId") val customerId: String, //关联客户
        @SerializedName("dateEnd") val dateEnd: Any, //结束日期
        @SerializedName("dateStart") val dateStart: Any, //开始日期
        @SerializedName("districtId") val districtId: Long, //归属大区ID
        @SerializedName("districtName") val districtName: String, //归属大区名称
        @SerializedName("finishDate") val finishDate: String, //流程完成日期
        @SerializedName("idBatch") val idBatch: Any, //批次id
        @SerializedName("partnerId") val partnerId: Int, //合伙人ID
        @SerializedName("partnerName") val partnerName: String, //合伙人名称
        @SerializedName("point") val point: Int, //积分
        @SerializedName("providerId") val providerId: String, //关联机构
        @SerializedName("recordId") val recordId: String, //记录ID
        @SerializedName("remarks") val remarks: Any,
        @SerializedName("salerId") val salerId: Any, //业务员ID
        @SerializedName("settleMode") val settleMode: String, //结算模式
        @SerializedName("state") val state: String, //记录当前状态
        @SerializedName("trialId") val trialId: Any //关联试算/报价记录
    )
}
