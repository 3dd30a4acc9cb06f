package cn.melrirex.model.pension

import com.google.gson.annotations.SerializedName

/**
 * 复购卡兑换
 */
data class PensionExchangeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String
)
