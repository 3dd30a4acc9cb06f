package cn.melrirex.model.manager.order

// 完成订单
class OrderCompleteModel
