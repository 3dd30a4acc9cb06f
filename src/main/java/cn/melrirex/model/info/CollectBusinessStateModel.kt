package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//是否收藏店铺
data class CollectBusinessStateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Boolean,
    @SerializedName("message")
    val message: String
)
