/*
 * Callback interface that extends BaseListener and receives a PayCardDeleteModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.PayCardDeleteModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 删除支付银行卡
 */

public interface PayCardDeleteListener extends BaseListener {
    void getData(PayCardDeleteModel payCardDeleteModel);
}
