/*
 * Names the registration, consumption and pension-card sharing incentives; the labels are not
 * stored.
 */
package cn.melrirex.model.enumE

enum class IncentiveType(type: String) {
    /**
     * 注册分享
     */
    REGISTER("注册分享"),
    /**
     * 消费分享
     */
    CONSUME("消费分享"),
    /**
     * 养老卡分享
     */
    PENSION_CARD("养老卡分享"),
}
