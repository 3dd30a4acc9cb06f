/*
 * Receives the after-sales cancellation result through getData. The start, finish and error
 * callbacks used by JdRefundCancelImple are inherited from BaseListener.
 */
package cn.melrirex.presenter.jd.order.refund.cancel;

import cn.melrirex.model.jd.order.refund.JdRefundCancelModel;
import cn.melrirex.presenter.BaseListener;

public interface JdRefundCancelListener extends BaseListener {

    /**
     * 获取数据
     * @param jdRefundCancelModel
     */
    void getData(JdRefundCancelModel jdRefundCancelModel);
}
