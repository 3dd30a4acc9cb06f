/*
 * Receives the MyPrizeModel that MyPrizeImple emits on success, plus BaseListener's hooks.
 */
package cn.melrirex.presenter.function.win.prize.list;

import cn.melrirex.model.function.win.MyPrizeModel;
import cn.melrirex.presenter.BaseListener;

public interface MyPrizeListener extends BaseListener {

    void getData(MyPrizeModel model);
}
