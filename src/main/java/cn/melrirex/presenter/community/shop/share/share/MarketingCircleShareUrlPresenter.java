/*
 * Declares the share URL request; the caller builds the MarketingCircleShareUrlShopVo, which is
 * forwarded unchanged to the API service.
 */
package cn.melrirex.presenter.community.shop.share.share;

import cn.melrirex.model.function.community.shop.MarketingCircleShareUrlShopVo;
import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleShareUrlPresenter extends BasePresenter {
    void marketingCircleShareUrl(MarketingCircleShareUrlShopVo vo);
}
