/*
 * Presenter contract with a single void call taking an order ID string, on top of what
 * BasePresenter requires.
 */
package cn.melrirex.presenter.intermediator.info.order;

import cn.melrirex.presenter.BasePresenter;

public interface OrderInfoPresenter extends BasePresenter {

    /**
     * 订单详情
     *
     * @param orderId
     */
    void orderInfo(String orderId);

}
