/*
 * Callback contract for NfcBindCardImple's bind response, extending BaseListener.
 */
package cn.melrirex.presenter.nfc.bindcard;

import cn.melrirex.model.nfc.NfcBindCardModel;
import cn.melrirex.presenter.BaseListener;

public interface NfcBindCardListener extends BaseListener {
    void getData(NfcBindCardModel model);
}
