/*
 * Callback contract through which NfcChangeSettleCardImple delivers the change-card response
 * model.
 */
package cn.melrirex.presenter.nfc.bankcard.change;

import cn.melrirex.model.nfc.NfcChangeSettleCardModel;
import cn.melrirex.presenter.BaseListener;

public interface NfcChangeSettleCardListener extends BaseListener {
    void getData(NfcChangeSettleCardModel model);
}
