/*
 * Contract for creating an order with points from a map of request parameters passed through
 * unchanged.
 */
package cn.melrirex.presenter.order.orderCreateByIntegral;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 订单创建，积分
 */

public interface OrderCreateByIntegralPresenter extends BasePresenter {

    void orderCreateByIntegral(Map<String, Object> params);

}
