package cn.melrirex.model.receiptor

/**
 * 返利总额
 */
class MyDistrictTotalRebateModel
