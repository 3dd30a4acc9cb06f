/*
 * Callback interface that extends BaseListener and receives a PayOrderCreateModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.manager.order;

import cn.melrirex.model.manager.order.PayOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 支付订单生成
 */

public interface PayOrderCreateListener extends BaseListener {
    void getData(PayOrderCreateModel payOrderCreateModel);
}
