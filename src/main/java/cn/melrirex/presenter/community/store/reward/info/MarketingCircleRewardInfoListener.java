/*
 * Callback contract for the reward-info presenter; getData receives the
 * MarketingCircleRewardInfoModel.
 */
package cn.melrirex.presenter.community.store.reward.info;

import cn.melrirex.model.function.community.store.MarketingCircleRewardInfoModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleRewardInfoListener extends BaseListener {
    void getData(MarketingCircleRewardInfoModel model);
}
