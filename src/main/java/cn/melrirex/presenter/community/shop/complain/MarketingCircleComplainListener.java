/*
 * Callback for a shop complaint request. getData receives the MarketingCircleComplainShopModel
 * returned by the community API.
 */
package cn.melrirex.presenter.community.shop.complain;

import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 说明：营销圈商家投诉
 */
public interface MarketingCircleComplainListener extends BaseListener {

    void getData(MarketingCircleComplainShopModel model);
}
