package cn.melrirex.model.newApi.trans

// 删除支付卡
class PayCardDeleteModel
