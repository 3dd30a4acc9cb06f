/*
 * Starts a pay-order request from a parameter map; the result arrives through
 * WinCreatePayOrderListener.
 */
package cn.melrirex.presenter.function.win.createpayorder;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 创建支付订单接口-业务逻辑层
 */
public interface WinCreatePayOrderPresenter extends BasePresenter {

    void winCreatePayOrder(Map<String, Object> stringObjectMap);
}
