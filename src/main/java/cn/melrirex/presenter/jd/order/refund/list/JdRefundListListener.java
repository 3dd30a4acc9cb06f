/*
 * Delivers the after-sales list model through getData. The lifecycle and error callbacks are
 * inherited from BaseListener.
 */
package cn.melrirex.presenter.jd.order.refund.list;

import cn.melrirex.model.jd.order.refund.JdRefundListModel;
import cn.melrirex.presenter.BaseListener;

public interface JdRefundListListener extends BaseListener {

    /**
     * 获取数据
     * @param jdRefundListModel
     */
    void getData(JdRefundListModel jdRefundListModel);
}
