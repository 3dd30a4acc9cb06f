/*
 * Receives the PrizeInfoModel from PrizeInfoImple's onNext, along with BaseListener's request
 * hooks.
 */
package cn.melrirex.presenter.function.win.prize.info;

import cn.melrirex.model.function.win.PrizeInfoModel;
import cn.melrirex.presenter.BaseListener;

public interface PrizeInfoListener extends BaseListener {

    void getData(PrizeInfoModel model);
}
