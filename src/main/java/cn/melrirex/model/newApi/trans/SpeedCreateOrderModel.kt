package cn.melrirex.model.newApi.trans

// 发起快速到账订单
class SpeedCreateOrderModel
