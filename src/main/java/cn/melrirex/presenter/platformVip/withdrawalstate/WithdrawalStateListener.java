/*
 * Callback that receives the withdrawal-state model on the main thread after onRequestFinish.
 */
package cn.melrirex.presenter.platformVip.withdrawalstate;

import cn.melrirex.model.platformVip.WithdrawalStateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Description：
 *  平台代理-查询是否已申请提现
 */

public interface WithdrawalStateListener extends BaseListener {

    void getData(WithdrawalStateModel withdrawalStateModel);

}
