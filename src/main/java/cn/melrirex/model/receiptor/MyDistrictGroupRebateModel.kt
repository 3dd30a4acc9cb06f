package cn.melrirex.model.receiptor

/**
 * 按区域分组的返利
 */
class MyDistrictGroupRebateModel
