package cn.melrirex.model.newApi.info

/**
 * 余额收益日志
 */
class WalletRebateRecordModel
