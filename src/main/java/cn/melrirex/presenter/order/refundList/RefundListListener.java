/*
 * Callback contract that receives a successful refund list as a RefundListModel.
 */
package cn.melrirex.presenter.order.refundList;

import cn.melrirex.model.order.RefundListModel;
import cn.melrirex.presenter.BaseListener;

public interface RefundListListener extends BaseListener {
    void getData(RefundListModel response);
}
