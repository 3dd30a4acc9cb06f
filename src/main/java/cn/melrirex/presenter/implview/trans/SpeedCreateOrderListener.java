/*
 * Callback interface that extends BaseListener and receives a SpeedCreateOrderModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.SpeedCreateOrderModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建订单(极速到账)
 */

public interface SpeedCreateOrderListener extends BaseListener {
    void getData(SpeedCreateOrderModel speedCreateOrderModel);
}
