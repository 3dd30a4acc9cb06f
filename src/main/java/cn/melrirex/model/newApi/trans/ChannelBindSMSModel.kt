package cn.melrirex.model.newApi.trans

// 支付卡绑定-发送短信验证码
class ChannelBindSMSModel
