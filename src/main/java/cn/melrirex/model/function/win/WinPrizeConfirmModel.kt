package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 奖金领取返回数据Model页面
 *      当前使用Kotlin新增的数据类,能自动生成get,toString等方法
 */
data class WinPrizeConfirmModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
