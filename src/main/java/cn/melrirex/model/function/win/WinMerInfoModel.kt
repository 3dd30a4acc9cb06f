/*
 * Gson fills this class from the merchant-info JSON response, with each @SerializedName tying a
 * property to its JSON key. The merchant record itself sits in the nested Data under "data".
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 获取商户信息返回数据Model页面
 *      当前使用Kotlin新增的数据类,能自动生成get,toString等方法
 */
data class WinMerInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Built from the JSON object under "data". Its "code" key is separate from the outer response
     * code.
     */
    data class Data(
        @SerializedName("address")
        val address: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("contacts")
        val contacts: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("providerId")
        val providerId: String
    )
}
