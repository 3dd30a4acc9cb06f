/*
 * Callback interface whose getData hands its implementer an OrderListModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.info.order;

import cn.melrirex.model.order.OrderListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单列表
 */

public interface OrderListListener extends BaseListener {
    void getData(OrderListModel orderListModel);
}
