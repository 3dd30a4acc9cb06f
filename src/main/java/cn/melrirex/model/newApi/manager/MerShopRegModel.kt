package cn.melrirex.model.newApi.manager

// 商家成员入驻
class MerShopRegModel
