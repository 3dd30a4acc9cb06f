/*
 * Receives recharge results through getData; start, finish and error callbacks come from
 * BaseListener.
 */
package cn.melrirex.presenter.pension.recharge;

import cn.melrirex.model.pension.PensionRechargeModel;
import cn.melrirex.presenter.BaseListener;

public interface PensionRechargeListener extends BaseListener {
    void getData(PensionRechargeModel pensionRechargeModel);
}
