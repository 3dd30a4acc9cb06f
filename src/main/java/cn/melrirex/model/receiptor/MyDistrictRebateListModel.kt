package cn.melrirex.model.receiptor

/**
 * 我的区域返利统计
 */
class MyDistrictRebateListModel
