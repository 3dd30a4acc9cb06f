/*
 * Callback interface that extends BaseListener and receives an OrderStateModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager.order;

import cn.melrirex.model.manager.order.OrderStateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单状态更新
 */

public interface OrderStateListener extends BaseListener {
    void getData(OrderStateModel orderStateModel);
}
