/*
 * Declares the reward-info request for a single entry id.
 */
package cn.melrirex.presenter.community.store.reward.info;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleRewardInfoPresenter extends BasePresenter {
    void marketingCircleRewardInfo(Long id);
}
