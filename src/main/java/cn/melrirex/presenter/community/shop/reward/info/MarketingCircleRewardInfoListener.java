/*
 * Callback contract for the reward-info request, adding getData for its response model to
 * BaseListener's start, finish and error callbacks.
 */
package cn.melrirex.presenter.community.shop.reward.info;

import cn.melrirex.model.function.community.shop.MarketingCircleRewardInfoShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleRewardInfoListener extends BaseListener {
    public void getData(MarketingCircleRewardInfoShopModel model);
}
