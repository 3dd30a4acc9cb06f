/*
 * Declares winHavePrize, the one request WinHavePrizeImple implements with a WinHavePrizeVo.
 */
package cn.melrirex.presenter.function.win.prize.have;

import cn.melrirex.model.function.win.WinHavePrizeVo;
import cn.melrirex.presenter.BasePresenter;

public interface WinHavePrizePresenter extends BasePresenter {

    void winHavePrize(WinHavePrizeVo vo);
}
