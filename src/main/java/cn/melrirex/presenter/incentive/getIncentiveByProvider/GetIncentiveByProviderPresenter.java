/*
 * Declares the incentive request; the implementation passes the parameter map to the store API.
 */
package cn.melrirex.presenter.incentive.getIncentiveByProvider;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface GetIncentiveByProviderPresenter extends BasePresenter {
    void getIncentiveByProvider(Map<String, Object> parameter);
}
