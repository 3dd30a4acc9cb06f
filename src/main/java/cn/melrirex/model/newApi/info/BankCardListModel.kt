package cn.melrirex.model.newApi.info

// 银行卡列表
class BankCardListModel
