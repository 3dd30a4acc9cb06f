/*
 * Entry point for loading the cart's merchant list for the given mobile number.
 */
package cn.melrirex.presenter.shopCar.listByBusiness;

import cn.melrirex.presenter.BasePresenter;

/**
 * 描述： 购物车商家列表
 */
public interface ShopCarListBusinessPresenter extends BasePresenter{
    void shopCarListBusiness(String mobile);
}
