/*
 * Callback contract for the order count request; getData receives the OrderCountModel on success.
 */
package cn.melrirex.presenter.order.count;

import cn.melrirex.model.order.OrderCountModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单数量
 */

public interface OrderCountListener extends BaseListener {

    void getData(OrderCountModel model);

}
