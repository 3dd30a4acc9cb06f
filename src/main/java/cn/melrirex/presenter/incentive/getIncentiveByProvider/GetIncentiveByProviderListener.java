/*
 * Receives the incentive result model, alongside the start, finish and error callbacks from
 * BaseListener.
 */
package cn.melrirex.presenter.incentive.getIncentiveByProvider;

import cn.melrirex.model.incentive.GetIncentiveByProviderModel;
import cn.melrirex.presenter.BaseListener;

public interface GetIncentiveByProviderListener extends BaseListener {
    void getData(GetIncentiveByProviderModel getIncentiveByProviderModel);
}
