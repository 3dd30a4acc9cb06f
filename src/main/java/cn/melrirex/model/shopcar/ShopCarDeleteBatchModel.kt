package cn.melrirex.model.shopcar

import com.google.gson.annotations.SerializedName

//批量删除购物车商品
data class ShopCarDeleteBatchModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
