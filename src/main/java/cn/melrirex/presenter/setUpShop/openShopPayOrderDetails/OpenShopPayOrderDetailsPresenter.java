/*
 * Contract for requesting one payment order's details by its order sign string.
 */
package cn.melrirex.presenter.setUpShop.openShopPayOrderDetails;

import cn.melrirex.presenter.BasePresenter;

/**
 * 设置商铺-开通商铺-平台开通商铺？-开通商铺支付订单详情
 */

public interface OpenShopPayOrderDetailsPresenter extends BasePresenter{

    void openShopPayOrderDetails(String orderSign);
}
