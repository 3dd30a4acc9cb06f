/*
 * Contract for changing an order's status from an order number and a status string.
 */
package cn.melrirex.presenter.order.changeState;

import cn.melrirex.presenter.BasePresenter;

/**
 * 修改状态
 */

public interface OrderChangeStatePresenter extends BasePresenter {

    void orderChangeState(String orderNumber, String status);

}
