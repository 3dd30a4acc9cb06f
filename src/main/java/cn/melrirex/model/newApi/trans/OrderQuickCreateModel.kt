package cn.melrirex.model.newApi.trans

// 发起快捷支付订单
class OrderQuickCreateModel
