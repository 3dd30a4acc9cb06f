/*
 * Declares the request for one prize order's details, looked up by order id.
 */
package cn.melrirex.presenter.function.win.prize.order.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 订单信息
 */
public interface PrizeOrderInfoPresenter extends BasePresenter {
    void prizeOrderInfo(Integer order_id);
}
