package cn.melrirex.model.newApi.trans

// 添加支付卡
class PayCardAddModel
