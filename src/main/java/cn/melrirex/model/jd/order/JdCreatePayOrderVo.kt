package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

/**
 * 创建支付订单
 */
data class JdCreatePayOrderVo (

    /**
     * 第三方appid
     */
    @SerializedName("appId")
    var appId:Int? = null,
    @SerializedName("bankCode")
    var bankCode:String? = null,// 银行编码
    @SerializedName("cardNo")
    var cardNo:String? = null,// 支付作用卡号，与商户进件的卡一致
    @SerializedName("code")
    var code:String? = null,//第三方微信授权码
    @SerializedName("frontUrl")
    var frontUrl:String? = null,//页面同步回调地址，全路径
    @SerializedName("openId")
    var openId:String? = null,// 转账支付专用
    @SerializedName("orderNo")
    var orderNo:String? = null,//订单编号
    @SerializedName("payMerId")
    var payMerId:String? = null,//标准支付（微信、支付宝）使用微信、支付宝商户号，传0自动选择最佳费率的商户
    @SerializedName("payMethodEnum")
    var payMethodEnum:String? = null,// 指定支付方式
    @SerializedName("paySourceEnum")
    var paySourceEnum:String? = null,//指定第三方支付渠道
    @SerializedName("phone")
    var phone:String? = null,// 转账支付专用
    @SerializedName("platform")
    var platform:String? = null,//平台：1（支付宝）、2（微信） 标准支付不用传
    @SerializedName("shopAppId")
    var shopAppId:Int? = null //第三方用户id
)
