/*
 * Contract for a cancel-order request that takes a single string argument.
 */
package cn.melrirex.presenter.jd.order.cancel;

import cn.melrirex.presenter.BasePresenter;

/**
 *京东 取消订单
 */
public interface JdCancelOrderPresenter extends BasePresenter {

    void jdCancelOrder(String vo);

}
