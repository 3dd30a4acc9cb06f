/*
 * Requests the wallet for one member, identified by memberId.
 */
package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 我的钱包
 */
public interface WalletPresenter extends BasePresenter {

    void wallet(String memberId);

}
