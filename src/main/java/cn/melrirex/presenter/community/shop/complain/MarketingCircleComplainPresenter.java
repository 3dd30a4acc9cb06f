/*
 * Contract for submitting a shop complaint. It takes a MarketingCircleComplainShopVo instead of
 * the parameter map used by the cloud presenters.
 */
package cn.melrirex.presenter.community.shop.complain;

import cn.melrirex.model.function.community.shop.MarketingCircleComplainShopVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 说明：营销圈商家投诉
 */
public interface MarketingCircleComplainPresenter extends BasePresenter {

    void marketingCircleComplain(MarketingCircleComplainShopVo vo);
}
