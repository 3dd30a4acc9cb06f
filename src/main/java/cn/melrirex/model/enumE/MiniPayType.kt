package cn.melrirex.model.enumE

/**
 * The label is a constructor parameter and is not stored, so only name and ordinal remain.
 */
enum class MiniPayType(type:String) {
     //余额充值；
     BALANCE("余额充值"),
     //开店缴费;
     OPENSHOP("开店缴费"),
     //养老金充值;
     PENSION("养老金充值"),
     //购买养老卡;
     BUYCARD("购买养老卡"),
     //购买商品
     GOODS("购买商品"),
     //保证金
     ACTIVITY("保证金"),
     //平台会员卡
     VIP("平台会员卡"),
     //全民中奖
     FULLNAME("全民中奖"),
     //全民中奖奖品运费
     FULLNAME_FEE("全民中奖奖品运费"),
     //京东
     JDSTORE("京东"),
     //加权分红
     RECEIPTOR("加权分红");

}
