/*
 * Callback interface that extends BaseListener and receives an OrderCompleteModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager.order;

import cn.melrirex.model.manager.order.OrderCompleteModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单完成
 */

public interface OrderCompleteListener extends BaseListener {
    void getData(OrderCompleteModel orderCompleteModel);
}
