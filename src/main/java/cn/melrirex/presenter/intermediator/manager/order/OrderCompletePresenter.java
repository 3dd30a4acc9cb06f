/*
 * Presenter contract with one void method that receives the order completion fields as a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager.order;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface OrderCompletePresenter extends BasePresenter {

    /**
     * 订单完成
     *
     * @param params
     */
    void completeOrder(Map<String, Object> params);
}
