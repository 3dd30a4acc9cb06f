package cn.melrirex.model.info.shop

import com.google.gson.annotations.SerializedName

//店铺链接
data class ShopUrlFindModel(
    @SerializedName("code")
    val code: String,
    //店铺地址
    @SerializedName("data")
    val `data`: String,
    @SerializedName("message")
    val message: String
)
