package cn.melrirex.model.receiptor

import com.google.gson.annotations.SerializedName

/**
 * 收款单为上级或平台入驻收款，调用此接口创建Id，然后获取微信二维码链接，客户扫码支付
 */
data class ReceiptorOrderCreateVo(
    //收款金额
    @field:SerializedName("amount")
    var amount: Double? = null,
    //客户id
    @field:SerializedName("customerId")
    var customerId: String? = null,
    //注册定位ID
    @field:SerializedName("districtId")
    var districtId: Long? = null,
    //是否来自小程序
    @field:SerializedName("payFrom")
    var payFrom: String? = null,
    //服务商ID
    @field:SerializedName("providerId")
    var providerId: String? = null,
    //收款类型
    @field:SerializedName("receiptorType")
    var receiptorType: String? = null,
    //收款备注
    @field:SerializedName("remarks")
    var remarks: String? = null
)
