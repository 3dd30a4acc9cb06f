/*
 * Declares createQuickPayOrder, whose caller passes the request parameters as one String-to-Object
 * map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 创建快捷支付订单
 */

public interface OrderQuickPayCreatePresenter extends BasePresenter{
    void createQuickPayOrder(Map<String, Object> map);
}
