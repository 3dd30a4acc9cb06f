/*
 * Callback contract for the share URL request: the hooks from BaseListener plus getData, which
 * receives the server's model.
 */
package cn.melrirex.presenter.community.shop.share.share;

import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleShareUrlListener extends BaseListener {
    void getData(MarketingCircleShareUrlShopModel marketingCircleShareUrlShopModel);
}
