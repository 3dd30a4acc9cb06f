/*
 * Callback contract that receives a customer's level details once the request succeeds.
 */
package cn.melrirex.presenter.vip.levelInfo;

import cn.melrirex.model.vip.CustomerLevelInfoModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerLevelInfoListener extends BaseListener {
    void getData(CustomerLevelInfoModel model);
}
