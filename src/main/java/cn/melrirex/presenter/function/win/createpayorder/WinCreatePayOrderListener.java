/*
 * Callback for the pay-order request: getData receives the WinCreatePayOrderModel on the main
 * thread, after onRequestFinish.
 */
package cn.melrirex.presenter.function.win.createpayorder;

import cn.melrirex.model.function.win.WinCreatePayOrderModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建支付订单接口-回调
 */
public interface WinCreatePayOrderListener extends BaseListener {

    void getData(WinCreatePayOrderModel winCreatePayOrderModel);
}
