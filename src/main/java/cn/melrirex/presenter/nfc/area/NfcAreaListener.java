/*
 * Callback contract for NfcAreaImple, adding getData to BaseListener's callbacks.
 */
package cn.melrirex.presenter.nfc.area;

import cn.melrirex.model.nfc.NfcAreaModel;
import cn.melrirex.presenter.BaseListener;

public interface NfcAreaListener extends BaseListener {
    void getData(NfcAreaModel model);
}
