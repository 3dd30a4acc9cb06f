package cn.melrirex.model.manager

// 更新优惠券
class CouponUpdateModel
