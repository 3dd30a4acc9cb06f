/*
 * Callback surface for the payment-order details request; getData receives the
 * OpenShopPayOrderDetailsModel after onRequestFinish has been called.
 */
package cn.melrirex.presenter.setUpShop.openShopPayOrderDetails;

import cn.melrirex.model.setUpShop.OpenShopPayOrderDetailsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 设置商铺-开通商铺-平台开通商铺？-开通商铺支付订单详情
 */

public interface OpenShopPayOrderDetailsListener extends BaseListener {
    void getData(OpenShopPayOrderDetailsModel model);
}
