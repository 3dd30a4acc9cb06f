/*
 * Callback contract for a single item update; getData receives the model once the finish signal
 * has been sent.
 */
package cn.melrirex.presenter.shopCar.update;

import cn.melrirex.model.shopcar.ShopCarUpdateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 描述： 更新购物车中的该商品
 */
public interface ShopCarUpdateListener extends BaseListener{
    void getData(ShopCarUpdateModel shopCarUpdateModel);
}
