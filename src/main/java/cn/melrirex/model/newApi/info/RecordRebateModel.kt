package cn.melrirex.model.newApi.info

// 返利记录
class RecordRebateModel
