package cn.melrirex.model.nfc

/**
 * Fixed set of industry categories, each carrying a display title in its title property.
 */
enum class NfcIndustryType(val title:String) {

    YS("餐饮/食品"),
    LS("线下零售"),
    FW("居民生活/商业服务"),
    YL("休闲娱乐/美发美容/健身场馆"),
    LY("旅行社/旅馆/酒店/度假区"),
    JT("汽车用品/汽车美容/维修保养"),
    JY("教育/培训"),
    YY("私立/民营医院/诊所/医美"),
    QT("其他行业"),
}
