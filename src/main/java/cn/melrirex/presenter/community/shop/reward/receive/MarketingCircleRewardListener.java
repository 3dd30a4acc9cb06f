/*
 * Callback contract for the reward submission, adding getData for its response model to
 * BaseListener's lifecycle callbacks.
 */
package cn.melrirex.presenter.community.shop.reward.receive;

import cn.melrirex.model.function.community.shop.MarketingCircleRewardShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleRewardListener extends BaseListener {
    public void getData(MarketingCircleRewardShopModel model);
}
