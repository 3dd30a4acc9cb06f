/*
 * Presenter contract; nfcBankCardList starts the bank card list request.
 */
package cn.melrirex.presenter.nfc.bankcard.list;

import cn.melrirex.presenter.BasePresenter;

public interface NfcBankCardListPresenter extends BasePresenter {
    void nfcBankCardList();
}
