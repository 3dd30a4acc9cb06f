/*
 * Receives the created payment order model on the main thread, after the request has been marked
 * finished.
 */
package cn.melrirex.presenter.function.win.prize.payorder;

import cn.melrirex.model.function.win.WinCreatePrizePayOrderModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 支付
 */
public interface WinCreatePrizePayOrderListener extends BaseListener {

    void getData(WinCreatePrizePayOrderModel result);

}
