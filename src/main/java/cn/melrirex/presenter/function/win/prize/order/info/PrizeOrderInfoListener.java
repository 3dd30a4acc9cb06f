/*
 * Receives the prize order model on the main thread, right after onRequestFinish has been called.
 */
package cn.melrirex.presenter.function.win.prize.order.info;

import cn.melrirex.model.function.win.PrizeOrderInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单信息
 */
public interface PrizeOrderInfoListener extends BaseListener {

        void getData(PrizeOrderInfoModel result);

}
