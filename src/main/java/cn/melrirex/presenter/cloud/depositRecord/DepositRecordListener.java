/*
 * Callback contract for the deposit record presenter, which receives the record response model on
 * success.
 */
package cn.melrirex.presenter.cloud.depositRecord;

import cn.melrirex.model.account.cloud.DepositRecordModel;
import cn.melrirex.presenter.BaseListener;

public interface DepositRecordListener extends BaseListener {

    void getData(DepositRecordModel depositRecordModel);

}
