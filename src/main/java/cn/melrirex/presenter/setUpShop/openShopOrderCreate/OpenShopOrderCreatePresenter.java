package cn.melrirex.presenter.setUpShop.openShopOrderCreate;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Describe: 开店订单支付信息结构层
 */
public interface OpenShopOrderCreatePresenter extends BasePresenter {

    /**
     * 开店订单支付实现
     * @param commitmentRsa
     */
    void openShopOrderCreate(Map<String, Object> commitmentRsa);
}
