package cn.melrirex.model.enumE

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 主页Tab
 */
@Parcelize
enum class MainTab(val type:String):Parcelable {
    //首页
    Home_TAB("首页"),
    //推荐
    CLASSIFY_TAB("推荐"),
    //发现
    DISCOVER_TAB("发现"),
    //购物车
    SHOP_CAR_TAB("购物车"),
    //我的
    MINE_TAB("我的"),
}
