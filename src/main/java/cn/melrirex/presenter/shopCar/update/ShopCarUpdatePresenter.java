/*
 * Entry point for updating one cart item; the map is signed by the implementation before sending.
 */
package cn.melrirex.presenter.shopCar.update;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 描述： 更新购物车中的该商品
 */
public interface ShopCarUpdatePresenter extends BasePresenter{
    void shopCarUpdate(Map<String, Object> map);
}
