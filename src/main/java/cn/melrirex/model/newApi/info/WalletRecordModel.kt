package cn.melrirex.model.newApi.info

// 交易记录-钱包
class WalletRecordModel
