/*
 * Delivers the VIP goods model through getData; the start, finish and error callbacks come from
 * BaseListener.
 */
package cn.melrirex.presenter.stock.shop;

import cn.melrirex.model.stock.StockShopOfVipModel;
import cn.melrirex.presenter.BaseListener;

/**
 * @fuction vip商品数据监听器
 */
public interface StockShopOfVipListener extends BaseListener {
    void getData(StockShopOfVipModel result);
}
