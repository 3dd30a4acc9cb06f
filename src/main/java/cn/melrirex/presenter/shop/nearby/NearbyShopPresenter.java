/*
 * Contract for requesting nearby shops with two caller-built maps, params and headMap.
 */
package cn.melrirex.presenter.shop.nearby;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface NearbyShopPresenter extends BasePresenter{
    void nearbyShop(Map<String, Object> params, Map<String, Object> headMap);
}
