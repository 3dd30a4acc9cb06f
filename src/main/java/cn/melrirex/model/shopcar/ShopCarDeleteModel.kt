package cn.melrirex.model.shopcar

import com.google.gson.annotations.SerializedName

//删除购物车商品
data class ShopCarDeleteModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
