/*
 * Callback that gets the NearByShopTypeModel once the type request succeeds.
 */
package cn.melrirex.presenter.shop.type;

import cn.melrirex.model.shop.NearByShopTypeModel;
import cn.melrirex.presenter.BaseListener;

public interface NearbyShopTypeListener extends BaseListener {
    void getData(NearByShopTypeModel nearByShopTypeModel);
}
