/*
 * Callback used by the details presenter; getData receives the product details on the main thread.
 */
package cn.melrirex.presenter.community.shop.details;

import cn.melrirex.model.function.community.shop.MarketingCircleDetailsShopModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 功能：营销圈商品详情
 */
public interface MarketingCircleDetailsListener extends BaseListener {

    void getData(MarketingCircleDetailsShopModel model);

}
