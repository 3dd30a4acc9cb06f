package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 *获取商品的成本价相关model
 */
data class GetGoodsCostModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Double,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
