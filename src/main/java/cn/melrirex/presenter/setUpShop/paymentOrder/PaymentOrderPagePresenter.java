/*
 * Contract for fetching one page of payment orders by number, size and extra parameters.
 */
package cn.melrirex.presenter.setUpShop.paymentOrder;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 设置商铺-开通商铺-支付订单列表
 */

public interface PaymentOrderPagePresenter extends BasePresenter{

    void paymentOrderPage(int pageNo, int pageSize, Map<String, Object> map);
}
