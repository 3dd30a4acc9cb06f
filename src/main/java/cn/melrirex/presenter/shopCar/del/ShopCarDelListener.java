/*
 * Callback that receives the ShopCarDeleteModel after a delete request succeeds.
 */
package cn.melrirex.presenter.shopCar.del;

import cn.melrirex.model.shopcar.ShopCarDeleteModel;
import cn.melrirex.presenter.BaseListener;

public interface ShopCarDelListener extends BaseListener{
    void getData(ShopCarDeleteModel shopCarDeleteModel);
}
