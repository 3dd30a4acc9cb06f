/*
 * Callback contract for the refund request; getData receives the JdRefundModel response.
 */
package cn.melrirex.presenter.jd.order.refund.refund;

import cn.melrirex.model.jd.order.JdRefundModel;
import cn.melrirex.presenter.BaseListener;

public interface JdRefundListener extends BaseListener {
    void getData(JdRefundModel jdRefundModel);

}
