/*
 * Presenter contract with one void entry point keyed by an order ID string; the implementing class
 * supplies the behavior.
 */
package cn.melrirex.presenter.intermediator.info.order;

import cn.melrirex.presenter.BasePresenter;

public interface LogisticsPresenter extends BasePresenter {

    /**
     * 订单物流信息
     *
     * @param orderId
     */
    void logistics(String orderId);

}
