/*
 * Declares prizeInfo, the id-based lookup that PrizeInfoImple implements.
 */
package cn.melrirex.presenter.function.win.prize.info;

import cn.melrirex.presenter.BasePresenter;

public interface PrizeInfoPresenter extends BasePresenter {

    void prizeInfo(Integer id);
}
