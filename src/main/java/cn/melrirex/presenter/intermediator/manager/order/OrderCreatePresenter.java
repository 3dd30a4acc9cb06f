/*
 * Presenter contract whose single void method takes all order creation fields in one
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager.order;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface OrderCreatePresenter extends BasePresenter {

    /**
     * 创建订单
     *
     * @param params
     */
    void orderCreate(Map<String, Object> params);
}
