/*
 * Callback contract for a merchant's goods; getData carries the parsed model, following the finish
 * signal from BaseListener.
 */
package cn.melrirex.presenter.shopCar.listByCommodity;

import cn.melrirex.model.shopcar.ShopCarListCommodityModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 描述： 获取该商家的商品信息
 */
public interface ShopCarListCommodityListener extends BaseListener{
    void getData(ShopCarListCommodityModel shopCarListCommodityModel);
}
