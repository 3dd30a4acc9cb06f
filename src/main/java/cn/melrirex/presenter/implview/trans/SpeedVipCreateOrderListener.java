/*
 * Callback interface that extends BaseListener and receives a SpeedVipCreateOederModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.SpeedVipCreateOederModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建会员订单(极速到账)
 */

public interface SpeedVipCreateOrderListener extends BaseListener {
    void getData(SpeedVipCreateOederModel speedVipCreateOederModel);
}
