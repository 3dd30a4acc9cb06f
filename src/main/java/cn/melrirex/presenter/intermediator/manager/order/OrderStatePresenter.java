/*
 * Presenter contract with one void method that takes the state update fields as a String-to-Object
 * map.
 */
package cn.melrirex.presenter.intermediator.manager.order;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface OrderStatePresenter extends BasePresenter {

    /**
     * 订单状态更新
     *
     * @param params
     */
    void orderState(Map<String, Object> params);
}
