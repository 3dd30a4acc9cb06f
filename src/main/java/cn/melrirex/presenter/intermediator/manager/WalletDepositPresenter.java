/*
 * Presenter contract with one void method that receives the withdrawal fields as a
 * String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface WalletDepositPresenter extends BasePresenter {

    /**
     * 钱包提现
     *
     * @param params
     */
    void walletDeposit(Map<String, Object> params);
}
