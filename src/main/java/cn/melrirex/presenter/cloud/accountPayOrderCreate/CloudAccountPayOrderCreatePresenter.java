/*
 * Entry point a view calls to create a cloud account payment order from one map.
 */
package cn.melrirex.presenter.cloud.accountPayOrderCreate;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 云账户支付订单创建
 */

public interface CloudAccountPayOrderCreatePresenter extends BasePresenter {

    void cloudAccountPayOrderCreate(Map<String, Object> obj);
}
