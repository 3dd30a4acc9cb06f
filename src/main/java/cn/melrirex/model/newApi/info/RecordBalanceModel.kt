package cn.melrirex.model.newApi.info

// 余额记录
class RecordBalanceModel
