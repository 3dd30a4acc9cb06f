/*
 * Entry point a view calls to submit a refund application described by a JdRefundApplyVo.
 */
package cn.melrirex.presenter.jd.order.refund.refundbyorder;

import cn.melrirex.model.jd.order.JdRefundApplyVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdRefundByOrderPresenter extends BasePresenter {
    void jdRefundByOrder(JdRefundApplyVo jdRefundApplyVo);

}
