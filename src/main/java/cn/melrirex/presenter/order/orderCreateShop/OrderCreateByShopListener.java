/*
 * Callback contract that receives a successful shop order-creation response as an
 * OrderCreateByShopModel.
 */
package cn.melrirex.presenter.order.orderCreateShop;

import cn.melrirex.model.order.OrderCreateByShopModel;
import cn.melrirex.presenter.BaseListener;

public interface OrderCreateByShopListener extends BaseListener {
    void getData(OrderCreateByShopModel response);
}
