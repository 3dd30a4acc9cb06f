/*
 * Declares the configuration request, keyed by organisation number.
 */
package cn.melrirex.presenter.integral.config;

import cn.melrirex.presenter.BasePresenter;

public interface IntegralConfigPresenter extends BasePresenter {
    void integralConfig(String orgNo);
}
