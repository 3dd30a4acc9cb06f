/*
 * Contract for confirming a prize identified by an Integer id.
 */
package cn.melrirex.presenter.function.win.prize.confirm;

import cn.melrirex.presenter.BasePresenter;

public interface WinPrizeConfirmPresenter extends BasePresenter {

    void winPrizeConfirm(Integer id);
}
