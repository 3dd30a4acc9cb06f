/*
 * Callback surface for the create-payment-order request: getData receives the
 * OpenShopPayOrderCreateModel, alongside BaseListener's start, finish and error callbacks.
 */
package cn.melrirex.presenter.setUpShop.openShopPayOrderCreate;

import cn.melrirex.model.setUpShop.OpenShopPayOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 设置商铺-开通商铺-平台开通商铺？-开通商铺支付订单创建
 */

public interface OpenShopPayOrderCreateListener extends BaseListener {
    void getData(OpenShopPayOrderCreateModel model);
}
