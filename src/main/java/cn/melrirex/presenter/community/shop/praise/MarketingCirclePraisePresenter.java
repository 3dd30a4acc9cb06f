/*
 * Entry point for praising one item by its id.
 */
package cn.melrirex.presenter.community.shop.praise;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCirclePraisePresenter extends BasePresenter {
    public void marketingCirclePraise(Long id);
}
