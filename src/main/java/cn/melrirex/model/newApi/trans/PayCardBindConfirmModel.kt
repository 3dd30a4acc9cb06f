package cn.melrirex.model.newApi.trans

// 支付卡绑定-验证短信验证码
class PayCardBindConfirmModel
