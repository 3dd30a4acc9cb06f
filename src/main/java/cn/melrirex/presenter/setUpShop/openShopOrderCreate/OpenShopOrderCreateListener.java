package cn.melrirex.presenter.setUpShop.openShopOrderCreate;

import cn.melrirex.model.setUpShop.OpenShopOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Describe:  开店订单支付信息返回值接口
 */
public interface OpenShopOrderCreateListener extends BaseListener {

    /**
     * OpenShopOrderCreateModel实体类接口
     * @param openShopOrderCreateModel
     */
    void getData(OpenShopOrderCreateModel openShopOrderCreateModel);
}
