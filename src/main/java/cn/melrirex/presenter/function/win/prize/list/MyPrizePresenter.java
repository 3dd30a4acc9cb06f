/*
 * Declares myPrize, which MyPrizeImple implements by sending a MyPrizeVo.
 */
package cn.melrirex.presenter.function.win.prize.list;

import cn.melrirex.model.function.win.MyPrizeVo;
import cn.melrirex.presenter.BasePresenter;

public interface MyPrizePresenter extends BasePresenter {

    void myPrize(MyPrizeVo vo);
}
