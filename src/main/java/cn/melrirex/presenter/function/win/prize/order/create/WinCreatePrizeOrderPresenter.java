/*
 * Declares winCreatePrizeOrder, which WinCreatePrizeOrderImple implements by sending a
 * WinCreatePrizeOrderVo to the API.
 */
package cn.melrirex.presenter.function.win.prize.order.create;

import cn.melrirex.model.function.win.WinCreatePrizeOrderVo;
import cn.melrirex.presenter.BasePresenter;

public interface WinCreatePrizeOrderPresenter extends BasePresenter {

    void winCreatePrizeOrder(WinCreatePrizeOrderVo vo);
}
