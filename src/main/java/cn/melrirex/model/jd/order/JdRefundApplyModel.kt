/*
 * Response envelope whose data is one Boolean, alongside code and both message and msg text.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdRefundApplyModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
