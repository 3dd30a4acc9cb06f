package cn.melrirex.model.stock

import com.google.gson.annotations.SerializedName

//满减活动商品，code 另有 COUPON-NOT-EXIST、AMOUNT-NOT-EXIST、AMOUNT-EXIST
data class FullReduceGoodsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,
    @SerializedName("message")
    val message: String
)
