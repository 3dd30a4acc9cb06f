package cn.melrirex.model.newApi.trans

// 支付卡信息
class PayCardListModel
