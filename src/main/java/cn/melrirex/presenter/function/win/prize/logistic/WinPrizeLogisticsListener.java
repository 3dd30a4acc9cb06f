/*
 * Receives the WinPrizeLogisticsModel from WinPrizeLogisticsImple's onNext, with the start, finish
 * and error hooks of BaseListener.
 */
package cn.melrirex.presenter.function.win.prize.logistic;

import cn.melrirex.model.function.win.WinPrizeLogisticsModel;
import cn.melrirex.presenter.BaseListener;

public interface WinPrizeLogisticsListener extends BaseListener {

    void getData(WinPrizeLogisticsModel model);
}
