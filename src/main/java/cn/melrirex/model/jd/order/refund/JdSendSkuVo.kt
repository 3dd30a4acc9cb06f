package cn.melrirex.model.jd.order.refund

/**
 * 售后发货信息参数（调用处尚未设置任何字段）
 */
class JdSendSkuVo
