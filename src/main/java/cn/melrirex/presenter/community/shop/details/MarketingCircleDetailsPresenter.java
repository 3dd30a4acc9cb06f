/*
 * Contract for starting a details request; results return through MarketingCircleDetailsListener.
 */
package cn.melrirex.presenter.community.shop.details;

import cn.melrirex.presenter.BasePresenter;

/**
 * 功能：营销圈商品详情
 */
public interface MarketingCircleDetailsPresenter extends BasePresenter {

    void marketingCircleDetails(Long id);

}
