/*
 * Callback interface that extends BaseListener and receives a PayCardBindConfirmModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.PayCardBindConfirmModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 添加支付银行卡确认
 */

public interface PayCardBindConfirmListener extends BaseListener {
    void getData(PayCardBindConfirmModel payCardBindConfirmModel);
}
