/*
 * Callback interface that extends BaseListener and receives a SpeedConfirmPayModel through its
 * single added method, getData.
 */
package cn.melrirex.presenter.implview.trans;

import cn.melrirex.model.newApi.trans.SpeedConfirmPayModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 极速到账版确认支付
 */

public interface SpeedConfirmPayListener extends BaseListener {
    void getData(SpeedConfirmPayModel speedConfirmPayModel);
}
