package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//用户优惠券列表
data class CouponListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
