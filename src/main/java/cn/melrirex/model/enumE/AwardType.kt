/*
 * Names reward-earning actions, from login and check-in to trades, each with a readable type.
 */
package cn.melrirex.model.enumE

enum class AwardType(val type:String) {
    LOGIN("登录"),
    SIGNIN("签到"),
    SHARE("分享"),
    REGISTER("推荐注册"),
    ASSESS("评价"),
    REALNAME("实名认证"),
    PREFECTINTO("完善信息"),
    SHAREORDER("推单"),
    ATTENUATION("衰减"),
    PAYMENT("交易")
}
