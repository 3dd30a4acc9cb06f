/*
 * Declares the incentive-existence query; the implementation sends the parameter map to the store
 * API.
 */
package cn.melrirex.presenter.incentive.hasIncentiveByProvider;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface HasIncentiveByProviderPresenter extends BasePresenter {
    void hasIncentiveByProvider(Map<String, Object> parameter);
}
