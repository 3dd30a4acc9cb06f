/*
 * Entry point a view calls to start a refund request for one refund id.
 */
package cn.melrirex.presenter.jd.order.refund.refund;

import cn.melrirex.presenter.BasePresenter;

public interface JdRefundPresenter extends BasePresenter {
    void jdRefund(String refundId);

}
