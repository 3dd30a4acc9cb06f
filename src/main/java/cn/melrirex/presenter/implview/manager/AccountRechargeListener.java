/*
 * Callback interface that extends BaseListener and receives an AccountRechargeModel through
 * getData, its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.manager.AccountRechargeModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 账户充值
 */

public interface AccountRechargeListener extends BaseListener {
    void getData(AccountRechargeModel accountRechargeModel);
}
