/*
 * Receives the have-prize result via getData, plus the start, finish and error hooks that
 * BaseListener declares.
 */
package cn.melrirex.presenter.function.win.prize.have;

import cn.melrirex.model.function.win.WinHavePrizeModel;
import cn.melrirex.presenter.BaseListener;

public interface WinHavePrizeListener extends BaseListener {

    void getData(WinHavePrizeModel model);
}
