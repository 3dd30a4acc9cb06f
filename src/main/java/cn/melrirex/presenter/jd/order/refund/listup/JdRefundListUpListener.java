/*
 * Callback contract for the refund list-up request; getData receives the response model on
 * success.
 */
package cn.melrirex.presenter.jd.order.refund.listup;

import cn.melrirex.model.jd.order.refund.JdRefundListUpModel;
import cn.melrirex.presenter.BaseListener;

public interface JdRefundListUpListener extends BaseListener {
    void getData(JdRefundListUpModel jdRefundListUpModel);

}
