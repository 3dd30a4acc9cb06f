/*
 * Callback contract for the recharge-record request, adding getData to the start, finish and error
 * hooks of BaseListener.
 */
package cn.melrirex.presenter.balance.rechargeRecord;

import cn.melrirex.model.account.balance.BalanceRechargeRecordModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 余额充值记录接口回调
 */

public interface BalanceRechargeRecordListener extends BaseListener {

    void getData(BalanceRechargeRecordModel balanceRechargeRecordModel);
}
