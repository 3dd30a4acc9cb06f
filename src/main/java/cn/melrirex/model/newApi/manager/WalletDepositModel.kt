package cn.melrirex.model.newApi.manager

// 钱包提现
class WalletDepositModel
