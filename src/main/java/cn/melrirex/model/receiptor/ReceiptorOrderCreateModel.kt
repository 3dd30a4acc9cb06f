package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

/**
 * 收款单为客户创建微信二维码链接
 */
data class ReceiptorOrderCreateModel(
    //响应码
    @field:SerializedName("code")
    val code: String,
    @field:SerializedName("data")
    val data: String,
    @field:SerializedName("message")
    val message: String,
    //提示信息
    @field:SerializedName("msg")
    val msg: String
)
