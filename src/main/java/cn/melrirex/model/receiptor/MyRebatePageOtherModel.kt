package cn.melrirex.model.receiptor

/**
 * 返利订单列表（其他）
 */
class MyRebatePageOtherModel
