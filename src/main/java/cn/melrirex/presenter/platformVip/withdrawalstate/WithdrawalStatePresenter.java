/*
 * Contract for querying withdrawal state by a user id string and a type string.
 */
package cn.melrirex.presenter.platformVip.withdrawalstate;

import cn.melrirex.presenter.BasePresenter;

/**
 * Description：
 *  平台代理-查询是否已申请提现
 */

public interface WithdrawalStatePresenter extends BasePresenter {

    void withdrawalState(String userId, String type);

}
