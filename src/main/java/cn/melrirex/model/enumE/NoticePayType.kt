package cn.melrirex.model.enumE

/**
 * 订单支付完成，回调通知--支付类型
 wechat:商品订单微信
 alipay:商品订单支付宝
 account:商品订单余额
 pension_card:养老卡购买
 pension_recharge:爱豆豆充值
 account_recharge:余额充值
 open_shop:开店

 */
enum class NoticePayType(type: String) {
    /**
     * Lowercase names let valueOf() take the codes listed above directly, e.g. "wechat".
     */
    wechat("商品订单微信"),
    alipay("商品订单支付宝"),
    account("商品订单余额"),
    pension_card("养老卡购买"),
    pension_recharge("爱豆豆充值"),
    account_recharge("余额充值"),
    open_shop("开店"),
}
