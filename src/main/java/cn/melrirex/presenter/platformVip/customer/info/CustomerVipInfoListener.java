/*
 * Receives a CustomerVipInfoModel through getData; other callbacks come from BaseListener.
 */
package cn.melrirex.presenter.platformVip.customer.info;

import cn.melrirex.model.platformVip.CustomerVipInfoModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerVipInfoListener extends BaseListener {
    void getData(CustomerVipInfoModel model);
}
