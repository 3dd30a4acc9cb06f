/*
 * Receives the after-sales order details through getData. The start, finish and error callbacks
 * come from BaseListener.
 */
package cn.melrirex.presenter.jd.order.refund.info;

import cn.melrirex.model.jd.order.refund.JdRefundInfoModel;
import cn.melrirex.presenter.BaseListener;

public interface JdRefundInfoListener extends BaseListener {

    /**
     * 获取数据
     * @param jdRefundInfoModel
     */
    void getData(JdRefundInfoModel jdRefundInfoModel);
}
