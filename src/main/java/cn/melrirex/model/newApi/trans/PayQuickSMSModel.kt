package cn.melrirex.model.newApi.trans

// 发送快捷支付短信验证码
class PayQuickSMSModel
