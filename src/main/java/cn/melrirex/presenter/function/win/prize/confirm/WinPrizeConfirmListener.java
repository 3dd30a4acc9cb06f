/*
 * Callback contract receiving the confirmation result as a WinPrizeConfirmModel, plus BaseListener
 * callbacks.
 */
package cn.melrirex.presenter.function.win.prize.confirm;

import cn.melrirex.model.function.win.WinPrizeConfirmModel;
import cn.melrirex.presenter.BaseListener;

public interface WinPrizeConfirmListener extends BaseListener {

    void getData(WinPrizeConfirmModel model);
}
