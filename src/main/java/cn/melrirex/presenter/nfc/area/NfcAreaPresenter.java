/*
 * Presenter contract; nfcArea starts the area request in NfcAreaImple.
 */
package cn.melrirex.presenter.nfc.area;

import cn.melrirex.presenter.BasePresenter;

public interface NfcAreaPresenter extends BasePresenter {
    void nfcArea();
}
