package cn.melrirex.model.enumE

/**
 * The label is not stored, so only name and ordinal are readable.
 */
enum class PayMethod(type:String) {
    //微信
    WECHAT("微信"),
    //支付宝
    ALIPAY("支付宝"),
    //账户余额
    ACCOUNT("账户余额"),
    //快捷支付
    QUICK("快捷支付"),
    //网关支付
    GATEWAY("网关支付"),
}
