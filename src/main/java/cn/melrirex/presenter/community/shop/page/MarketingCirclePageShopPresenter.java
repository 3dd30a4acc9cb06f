/*
 * Entry point for requesting a page of shop entries, with page number, page size and a filter
 * object.
 */
package cn.melrirex.presenter.community.shop.page;

import cn.melrirex.model.function.community.shop.MarketingCirclePageShopVo;
import cn.melrirex.presenter.BasePresenter;

public interface MarketingCirclePageShopPresenter extends BasePresenter {
    public void marketingCirclePageShop(Integer page, Integer size, MarketingCirclePageShopVo vo);
}
