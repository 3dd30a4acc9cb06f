/*
 * Callback interface that extends BaseListener and receives a PayQuickSMSModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.PayQuickSMSModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 发送支付验证码
 */

public interface PaySMSCodeSendListener extends BaseListener {
    void getData(PayQuickSMSModel payQuickSMSModel);
}
