/*
 * Callback interface that extends BaseListener and receives a PayCardAddModel through getData, its
 * one added method.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.PayCardAddModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 添加支付银行卡
 */

public interface PayCardAddListener extends BaseListener {
    void getData(PayCardAddModel payCardAddModel);
}
