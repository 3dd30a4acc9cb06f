/*
 * Delivers the incentive-existence model, alongside the start, finish and error callbacks from
 * BaseListener.
 */
package cn.melrirex.presenter.incentive.hasIncentiveByProvider;

import cn.melrirex.model.incentive.HasIncentiveByProviderModel;
import cn.melrirex.presenter.BaseListener;

public interface HasIncentiveByProviderListener extends BaseListener {
    void getData(HasIncentiveByProviderModel hasIncentiveByProviderModel);
}
