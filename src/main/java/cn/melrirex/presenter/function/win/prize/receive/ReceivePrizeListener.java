/*
 * Receives the claimed prize's response model on the main thread, after the finish callback.
 */
package cn.melrirex.presenter.function.win.prize.receive;

import cn.melrirex.model.function.win.ReceivePrizeModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 领取奖品
 */
public interface ReceivePrizeListener extends BaseListener {

        void getData(ReceivePrizeModel result);

}
