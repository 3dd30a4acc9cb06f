package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//积分信息
data class IntegralTotalModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
