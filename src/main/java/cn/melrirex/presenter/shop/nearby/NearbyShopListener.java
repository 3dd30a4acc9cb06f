/*
 * Callback that receives the NearbyShopModel after onRequestFinish.
 */
package cn.melrirex.presenter.shop.nearby;

import cn.melrirex.model.shop.NearbyShopModel;
import cn.melrirex.presenter.BaseListener;

public interface NearbyShopListener extends BaseListener {
    void getData(NearbyShopModel nearbyShopModel);
}
