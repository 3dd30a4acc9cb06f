/*
 * Declares winPrizeLogistics, the id-based lookup that WinPrizeLogisticsImple implements.
 */
package cn.melrirex.presenter.function.win.prize.logistic;

import cn.melrirex.presenter.BasePresenter;

public interface WinPrizeLogisticsPresenter extends BasePresenter {

    void winPrizeLogistics(Integer id);
}
