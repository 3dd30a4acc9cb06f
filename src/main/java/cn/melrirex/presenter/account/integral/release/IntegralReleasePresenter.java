/*
 * Entry point for the integral-release request, taking the store id to send.
 */
package cn.melrirex.presenter.account.integral.release;

import cn.melrirex.presenter.BasePresenter;

public interface IntegralReleasePresenter extends BasePresenter {
    void integralRelease(String store_id);
}
