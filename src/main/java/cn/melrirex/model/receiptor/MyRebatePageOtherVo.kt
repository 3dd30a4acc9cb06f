package cn.melrirex.model.receiptor

/**
 * 返利订单列表查询条件
 */
class MyRebatePageOtherVo
