/*
 * Contract for starting the create-payment-order request from a parameter map;
 * OpenShopPayOrderCreateImple implements it.
 */
package cn.melrirex.presenter.setUpShop.openShopPayOrderCreate;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 设置商铺-开通商铺-平台开通商铺？-开通商铺支付订单创建
 */

public interface OpenShopPayOrderCreatePresenter extends BasePresenter{

    void openShopPayOrderCreate(Map<String, Object> map);
}
