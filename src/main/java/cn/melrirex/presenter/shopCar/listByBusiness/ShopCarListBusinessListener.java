/*
 * Callback contract for the merchant list; getData receives the model after the base finish
 * signal.
 */
package cn.melrirex.presenter.shopCar.listByBusiness;

import cn.melrirex.model.shopcar.ShopCarListBusinessModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 描述： 购物车商家列表
 */
public interface ShopCarListBusinessListener extends BaseListener{
    void getData(ShopCarListBusinessModel shopCarListBusinessModel);
}
