package cn.melrirex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * 领取奖励
 */
data class ReceiveAwardModel(
    @SerializedName("code")
    val code: String,
    //领取的玩享值
    @SerializedName("data")
    val data: Int,
    @SerializedName("message")
    val message: String
)
