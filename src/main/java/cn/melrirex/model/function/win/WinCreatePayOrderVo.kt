package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 创建支付订单
 */
data class WinCreatePayOrderVo(
    @SerializedName("appId") var appId: Int? = null,
    @SerializedName("bankCode") var bankCode: String? = null,
    @SerializedName("cardNo") var cardNo: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("frontUrl") var frontUrl: String? = null,
    @SerializedName("openId") var openId: String? = null,
    @SerializedName("orderNo") var orderNo: String? = null,
    @SerializedName("payMerId") var payMerId: String? = null,
    @SerializedName("payMethodEnum") var payMethodEnum: String? = null,
    @SerializedName("paySourceEnum") var paySourceEnum: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("shopAppId") var shopAppId: Int? = null
)
