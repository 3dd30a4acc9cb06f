/*
 * Callback contract for creating an order with points; getData receives the
 * OrderCreateByIntegralModel on success.
 */
package cn.melrirex.presenter.order.orderCreateByIntegral;

import cn.melrirex.model.order.OrderCreateByIntegralModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单创建，积分
 */

public interface OrderCreateByIntegralListener extends BaseListener {

    void getData(OrderCreateByIntegralModel model);

}
