/*
 * Contract whose nearbyShopType starts a request keyed by an ssid string.
 */
package cn.melrirex.presenter.shop.type;

import cn.melrirex.presenter.BasePresenter;

public interface NearbyShopTypePresenter extends BasePresenter{
    void nearbyShopType(String ssid);
}
