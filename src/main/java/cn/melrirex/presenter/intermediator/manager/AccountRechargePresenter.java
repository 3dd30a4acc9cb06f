/*
 * Presenter contract whose single void method receives the recharge fields as a loosely typed
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface AccountRechargePresenter extends BasePresenter {

    /**
     * 账户充值
     *
     * @param params
     */
    void recharge(Map<String, Object> params);
}
