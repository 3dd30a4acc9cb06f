/*
 * Pairs each JD order payment source with a code and a title.
 */
package cn.melrirex.model.enumE

/**
 * 京东订单的支付方式
 */
enum class JdOrderPayfrom(val type: String, val title: String) {
    ACCOUNT("account", "余额"),
    WECHAT("wechat", "微信"),
    ALIPAY("alipay", "支付宝"),
}
