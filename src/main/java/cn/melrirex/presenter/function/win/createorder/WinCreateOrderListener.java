/*
 * Callback for the create-order request: getData receives the server's WinCreateOrderModel on the
 * main thread, after onRequestFinish.
 */
package cn.melrirex.presenter.function.win.createorder;

import cn.melrirex.model.function.win.WinCreateOrderModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建订单接口-回调
 */
public interface WinCreateOrderListener extends BaseListener {

    void getData(WinCreateOrderModel winCreateOrderModel);
}
