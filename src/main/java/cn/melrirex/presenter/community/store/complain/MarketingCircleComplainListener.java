/*
 * Callback contract for the complaint request: the hooks from BaseListener plus getData, which
 * receives the reply model.
 */
package cn.melrirex.presenter.community.store.complain;

import cn.melrirex.model.function.community.store.MarketingCircleComplainModel;
import cn.melrirex.presenter.BaseListener;

public interface MarketingCircleComplainListener extends BaseListener {
    void getData(MarketingCircleComplainModel marketingCircleComplainModel);
}
