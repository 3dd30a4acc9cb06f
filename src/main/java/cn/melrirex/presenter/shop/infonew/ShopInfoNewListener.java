/*
 * Receives the ShopInfoNewModel from ShopInfoNewImple, right after onRequestFinish.
 */
package cn.melrirex.presenter.shop.infonew;

import cn.melrirex.model.info.ShopInfoNewModel;
import cn.melrirex.presenter.BaseListener;

public interface ShopInfoNewListener extends BaseListener {
    void getData(ShopInfoNewModel shopInfoNewModel);
}
