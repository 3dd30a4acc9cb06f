/*
 * Contract for adding goods to the shopping car with a caller-built params map.
 */
package cn.melrirex.presenter.shopCar.add;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface AddGoodsToShopCarPresenter extends BasePresenter{
    void addGoodsToShopCar(Map<String, Object> params);
}
