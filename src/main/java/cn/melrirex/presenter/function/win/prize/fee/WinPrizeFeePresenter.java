/*
 * Contract for requesting prize fee data by an Integer id.
 */
package cn.melrirex.presenter.function.win.prize.fee;

import cn.melrirex.presenter.BasePresenter;

public interface WinPrizeFeePresenter extends BasePresenter {

    void winPrizeFee(Integer id);
}
