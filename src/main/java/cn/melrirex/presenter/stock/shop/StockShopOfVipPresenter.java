/*
 * The VIP goods request takes a free-form parameter map passed straight through by the shown
 * implementation.
 */
package cn.melrirex.presenter.stock.shop;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * @fuction vip商品数据接口
 */
public interface StockShopOfVipPresenter extends BasePresenter {
    void stockShopOfVip(Map<String, Object> params);
}
