/*
 * Declares the reward request, which takes a wxCode string and an entry id.
 */
package cn.melrirex.presenter.community.store.reward.receve;

import cn.melrirex.presenter.BasePresenter;

public interface MarketingCircleRewardPresenter extends BasePresenter {
    void marketingCircleReward(String wxCode,Long mcId);
}
