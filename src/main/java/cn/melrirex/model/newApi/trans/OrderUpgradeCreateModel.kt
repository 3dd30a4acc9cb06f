package cn.melrirex.model.newApi.trans

// 创建升级支付订单
class OrderUpgradeCreateModel
