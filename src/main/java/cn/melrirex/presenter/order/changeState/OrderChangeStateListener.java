/*
 * Callback contract for the order status change; getData receives the OrderChangeStateModel on
 * success.
 */
package cn.melrirex.presenter.order.changeState;

import cn.melrirex.model.order.OrderChangeStateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 修改状态
 */

public interface OrderChangeStateListener extends BaseListener {

    void getData(OrderChangeStateModel model);

}
