/*
 * Receives the PensionRechargeRecordModel through getData; start, finish and error callbacks come
 * from BaseListener.
 */
package cn.melrirex.presenter.pension.rechargeRecord;

import cn.melrirex.model.pension.PensionRechargeRecordModel;
import cn.melrirex.presenter.BaseListener;

public interface PensionRechargeRecordListener extends BaseListener {
    void getData(PensionRechargeRecordModel pensionRechargeRecordModel);
}
