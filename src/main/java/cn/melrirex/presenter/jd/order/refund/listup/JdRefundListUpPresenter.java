/*
 * Entry point a view calls to start a refund list-up request, passing its parameters as a map.
 */
package cn.melrirex.presenter.jd.order.refund.listup;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface JdRefundListUpPresenter extends BasePresenter {
    void jdRefundListUp(Map<String, Object> map);

}
