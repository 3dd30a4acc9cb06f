/*
 * Callback contract for the reward presenter; getData receives the MarketingCircleRewardModel that
 * the service returns.
 */
package cn.melrirex.presenter.community.store.reward.receve;

import cn.melrirex.model.function.community.store.MarketingCircleRewardModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleRewardListener extends BaseListener {
    void getData(MarketingCircleRewardModel model);
}
