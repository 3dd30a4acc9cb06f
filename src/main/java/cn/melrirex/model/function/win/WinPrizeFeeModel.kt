package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 奖金扣除费用返回数据Model页面
 *      当前使用Kotlin新增的数据类,能自动生成get,toString等方法
 */
data class WinPrizeFeeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Double,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
