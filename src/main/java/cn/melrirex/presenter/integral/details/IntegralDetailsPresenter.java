/*
 * Declares the integral details request, keyed by organisation number.
 */
package cn.melrirex.presenter.integral.details;

import cn.melrirex.presenter.BasePresenter;

public interface IntegralDetailsPresenter extends BasePresenter {
    void integralDetails(String orgNo);
}
