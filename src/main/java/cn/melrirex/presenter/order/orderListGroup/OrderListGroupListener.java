/*
 * Callback contract that receives a successful grouped order list as an OrderListGroupModel.
 */
package cn.melrirex.presenter.order.orderListGroup;

import cn.melrirex.model.order.OrderListGroupModel;
import cn.melrirex.presenter.BaseListener;

public interface OrderListGroupListener extends BaseListener {
    void getData(OrderListGroupModel response);
}
