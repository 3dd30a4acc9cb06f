/*
 * Callback contract for the refund application; getData receives the JdRefundApplyModel response.
 */
package cn.melrirex.presenter.jd.order.refund.refundbyorder;

import cn.melrirex.model.jd.order.JdRefundApplyModel;
import cn.melrirex.presenter.BaseListener;

public interface JdRefundApplyListener extends BaseListener {
    void getData(JdRefundApplyModel jdRefundApplyModel);

}
