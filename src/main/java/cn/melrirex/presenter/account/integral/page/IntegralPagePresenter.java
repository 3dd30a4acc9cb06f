/*
 * Requests integral page data using a map of request parameters.
 */
package cn.melrirex.presenter.account.integral.page;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface IntegralPagePresenter extends BasePresenter {
    void integralPage(Map<String, Object> parameters);
}
