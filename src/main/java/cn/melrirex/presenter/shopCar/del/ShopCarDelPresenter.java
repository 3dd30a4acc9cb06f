/*
 * Contract whose shopCarDel takes the request map, which the implementation signs.
 */
package cn.melrirex.presenter.shopCar.del;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface ShopCarDelPresenter extends BasePresenter {
    void shopCarDel(Map<String, Object> requestParams);
}
