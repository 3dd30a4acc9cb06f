/*
 * Entry point for submitting a reward, with its text content and the target page id.
 */
package cn.melrirex.presenter.community.shop.reward.receive;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleRewardPresenter extends BasePresenter {
    public void marketingCircleReward(String content, Long pageId);
}
