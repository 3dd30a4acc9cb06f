/*
 * Callback contract for NfcQrListImple, adding getData for the QR list.
 */
package cn.melrirex.presenter.nfc.qr;

import cn.melrirex.model.nfc.NfcQrListModel;
import cn.melrirex.presenter.BaseListener;

public interface NfcQrListListener extends BaseListener {
    void getData(NfcQrListModel model);
}
