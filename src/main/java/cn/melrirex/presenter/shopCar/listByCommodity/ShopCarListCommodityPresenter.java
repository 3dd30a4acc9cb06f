/*
 * Entry point for listing a merchant's cart goods, taking one map of query values and one of path
 * values.
 */
package cn.melrirex.presenter.shopCar.listByCommodity;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 描述： 获取该商家的商品信息
 */
public interface ShopCarListCommodityPresenter extends BasePresenter{
    void shopCarListCommodity(Map<String, Object> queryMap, Map<String, Object> pathMap);
}
