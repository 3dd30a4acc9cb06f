/*
 * Callback interface that extends BaseListener and receives an OrderQuickCreateModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.OrderQuickCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建快捷支付订单
 */

public interface OrderQuickPayCreateListener extends BaseListener {
    void getData(OrderQuickCreateModel orderQuickCreateModel);
}
