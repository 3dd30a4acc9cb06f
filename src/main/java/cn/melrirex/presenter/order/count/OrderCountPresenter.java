/*
 * Contract for requesting an order count for one order number.
 */
package cn.melrirex.presenter.order.count;

import cn.melrirex.presenter.BasePresenter;

/**
 * 订单数量
 */

public interface OrderCountPresenter extends BasePresenter {

    void orderCount(String orderNumber);

}
