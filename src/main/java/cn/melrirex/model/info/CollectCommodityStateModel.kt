package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//是否收藏商品
data class CollectCommodityStateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String
)
