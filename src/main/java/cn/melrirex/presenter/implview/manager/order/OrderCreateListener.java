/*
 * Callback interface that extends BaseListener and receives an OrderCreateModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager.order;

import cn.melrirex.model.order.OrderCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建订单
 */

public interface OrderCreateListener extends BaseListener {
    void getData(OrderCreateModel orderCreateModel);
}
