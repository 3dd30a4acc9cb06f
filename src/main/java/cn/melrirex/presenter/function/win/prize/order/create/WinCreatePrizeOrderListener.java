/*
 * Receives the WinCreatePrizeOrderModel returned after an order is created, plus BaseListener's
 * start, finish and error hooks.
 */
package cn.melrirex.presenter.function.win.prize.order.create;

import cn.melrirex.model.function.win.WinCreatePrizeOrderModel;
import cn.melrirex.presenter.BaseListener;

public interface WinCreatePrizeOrderListener extends BaseListener {

    void getData(WinCreatePrizeOrderModel model);
}
