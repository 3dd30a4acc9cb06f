package cn.melrirex.model.shopcar

import com.google.gson.annotations.SerializedName

//修改购物车商品数量
data class ShopCarUpdateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
