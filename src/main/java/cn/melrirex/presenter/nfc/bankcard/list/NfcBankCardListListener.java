/*
 * Callback contract for NfcBankCardListImple, adding getData for the bank card list model.
 */
package cn.melrirex.presenter.nfc.bankcard.list;

import cn.melrirex.model.nfc.NfcBankCardListModel;
import cn.melrirex.presenter.BaseListener;

public interface NfcBankCardListListener extends BaseListener {
    void getData(NfcBankCardListModel model);
}
