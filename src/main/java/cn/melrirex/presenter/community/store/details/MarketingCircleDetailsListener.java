/*
 * Callback contract for the details request: the hooks from BaseListener plus getData, which
 * receives the details model.
 */
package cn.melrirex.presenter.community.store.details;

import cn.melrirex.model.function.community.store.MarketingCircleDetailsModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleDetailsListener extends BaseListener {
    void getData(MarketingCircleDetailsModel marketingCircleDetailsModel);
}
