/*
 * Presenter contract; nfcQrList starts the QR code list request.
 */
package cn.melrirex.presenter.nfc.qr;

import cn.melrirex.presenter.BasePresenter;

public interface NfcQrListPresenter extends BasePresenter {
    void nfcQrList();
}
