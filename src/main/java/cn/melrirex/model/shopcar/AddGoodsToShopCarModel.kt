package cn.melrirex.model.shopcar

import com.google.gson.annotations.SerializedName

//加入购物车
data class AddGoodsToShopCarModel(
    @SerializedName("code")
    val code: String,
    //是否加入成功
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String
)
