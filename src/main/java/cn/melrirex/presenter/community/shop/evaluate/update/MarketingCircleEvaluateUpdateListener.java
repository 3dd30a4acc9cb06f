/*
 * Callback contract for the evaluate-update request: start, finish and error callbacks come from
 * BaseListener, and the parsed response model arrives here.
 */
package cn.melrirex.presenter.community.shop.evaluate.update;

import cn.melrirex.model.function.community.shop.MarketingCircleEvaluateUpdateShopModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleEvaluateUpdateListener extends BaseListener {
    public void getData(MarketingCircleEvaluateUpdateShopModel model);
}
