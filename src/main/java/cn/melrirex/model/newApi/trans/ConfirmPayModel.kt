package cn.melrirex.model.newApi.trans

// 快捷支付-确认支付
class ConfirmPayModel
