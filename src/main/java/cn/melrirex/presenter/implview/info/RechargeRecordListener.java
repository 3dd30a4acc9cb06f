/*
 * Callback that delivers the parsed RechargeRecordModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.RechargeRecordModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取充值记录
 *
 */

public interface RechargeRecordListener extends BaseListener {
    void getData(RechargeRecordModel rechargeRecordModel);
}
