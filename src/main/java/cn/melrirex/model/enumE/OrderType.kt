/*
 * Pairs each order category with a code string in type and a Chinese title in title.
 */
package cn.melrirex.model.enumE

/**
 *  订单类型
 */
enum class OrderType(val type:String, val title:String) {
    NORMAL("normal","普通"),
    SHOP("shop","店铺"),
    PLATFORM("platform","平台"),
    FULL_REDUCE("full_reduce","满额抵扣"),
    FULLNAME("fullnameOrder","全民中奖"),
    OFFLINE("offline","线下"),
    GROUP("group","拼团"),
    FULLNAME_PLATFORM("fullnameProviderOrder","全民中奖平台"),
    JD("jd_platform","京东"),
    RECEIPTOR("receiptor","加权分红"),
    /**
     * Shares its type code with FULLNAME_PLATFORM, so only the title tells the two apart.
     */
    FULLNAME_FEE("fullnameProviderOrder","全民中奖奖品运费"),
    FULL_REDUCE_OTHER("full_reduce_other","满额抵扣凑单"),
    DIS("dis","分销"),
    STOCK_STOCK("stock_stock","分销商进货"),
    LIVE("live","直播"),
    INTEGRAL("integral","积分"),
    PENSION("pension","豆豆"),

}
