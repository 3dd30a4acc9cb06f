package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * 创建开店记录
 */
data class ShopCreateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String
)
