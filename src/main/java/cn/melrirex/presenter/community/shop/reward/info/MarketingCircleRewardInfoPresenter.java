/*
 * Entry point for loading reward information for one id.
 */
package cn.melrirex.presenter.community.shop.reward.info;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleRewardInfoPresenter extends BasePresenter {
    public void marketingCircleRewardInfo(Long id);
}
