/*
 * Contract for requesting completion of an order by order id and union id.
 */
package cn.melrirex.presenter.jd.order.complete;

import cn.melrirex.presenter.BasePresenter;

public interface JdOrderCompletePresenter extends BasePresenter{
    void jdOrderComplete(String orderId, String unionId);
}
