/*
 * Callback interface that extends BaseListener and receives a WalletDepositModel through getData,
 * its one added method.
 */
package cn.melrirex.presenter.implview.manager;

import cn.melrirex.model.newApi.manager.WalletDepositModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 钱包提现
 */

public interface WalletDepositListener extends BaseListener {
    void getData(WalletDepositModel walletDepositModel);
}
