package cn.melrirex.model.newApi.trans

// 发送快速到账短信验证码
class CommonManagerTransModel
