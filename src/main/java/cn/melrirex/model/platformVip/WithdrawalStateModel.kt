package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * 会员提现开关，结果在code中
 */
data class WithdrawalStateModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String
)
