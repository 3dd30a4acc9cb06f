/*
 * Names activity outcomes, mostly successes such as registering, logging in, opening a shop,
 * creating orders, recharging and buying cards, each tagged with a Chinese label.
 */
package cn.melrirex.model.enumE

/**
 * The label is a plain constructor parameter, not a property, so constants keep only their name
 * and ordinal.
 */
enum class ActivityType(type:String) {
    REGISTER_SUCC("注册成功"),
    LOGIN_SUCC("登录成功"),
    OPEN_SHOP_SUCC("开店成功"),
    /**
     * 修改商户密码成功
     */
    PWD_MODIFY_SUCC("修改商户密码成功"),
    /**
     * 店铺信息更新成功
     */
    ADDRESS_INFO_MODIFY_SUCC("店铺信息更新成功"),
    PAY_ORDER_CREATE_SUSS("订单创建成功"),
    /**
     * 账户充值完成
     */
    ACCOUNT_RECHARGE_COMPLETE("账户充值完成"),
    /**
     * 购买养老卡成功
     */
    PENSION_CARD_BUY_SUSS("购买养老卡成功"),
    /**
     * 购买会员卡成功
     */
    VIP_CARD_BUY_SUSS("购买会员卡成功"),
    /**
     * 用户信息更新
     */
    CUSTOMER_INFO_UPDATE("用户信息更新"),
    ORDER_INFO_UPDATE("订单信息更新"),
    /**
     * 云账户银行卡添加成功
     */
    CLOUD_BANK_CARD_ADD_SUCC("云账户银行卡添加成功"),
    PAY_ORDER_ACCOUNT_SUSS("云账户银行卡添加成功"),

    PENSION_RECHARGE_SUSS("养老金充值成功"),
    PENSION_PRESENT_SUSS("养老金赠送成功"),
    JD_PAY_ORDER_CREATE_SUSS("京东订单创建成功"),
    RECEIPTOR_PAY_ORDER_CREATE_SUSS("加权分红订单创建成功"),
    WIN_PRIZE_RECEIVE_SUSS("全民中奖奖品领取成功")



}
