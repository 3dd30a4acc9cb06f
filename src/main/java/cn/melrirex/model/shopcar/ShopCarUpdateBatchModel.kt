package cn.melrirex.model.shopcar

import com.google.gson.annotations.SerializedName

//批量修改购物车商品
data class ShopCarUpdateBatchModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
