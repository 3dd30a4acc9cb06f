/*
 * Maps the repurchase card info. data is nullable and, per its comment, is null when the user has
 * no card, so callers must check data before reading it.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//复购卡信息
data class PensionCardInfoModel(
    @SerializedName("code")
    val code: String,
    //没有卡时为 null
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String
) {
    /**
     * Per the comments, amount is the card balance, and insuredAmount and uninsuredAmount are the
     * insured and uninsured amounts, all Doubles. The code does not compute any of these from the
     * others.
     */
    data class Data(
        //卡余额
        @SerializedName("amount")
        val amount: Double,
        //已投保
        @SerializedName("insuredAmount")
        val insuredAmount: Double,
        @SerializedName("typeId")
        val typeId: Int,
        @SerializedName("typeName")
        val typeName: String,
        //未投保
        @SerializedName("uninsuredAmount")
        val uninsuredAmount: Double,
        @SerializedName("virtualCardNo")
        val virtualCardNo: String
    )
}
