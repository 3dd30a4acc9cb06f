/*
 * Callback contract for the NFC tag effect request; getData receives the returned model on
 * success.
 */
package cn.melrirex.presenter.nfc.tag.effect;

import cn.melrirex.model.nfc.NfcTagEffectModel;
import cn.melrirex.presenter.BaseListener;

/**
 * NFC标签生效
 */

public interface NfcTagEffectListener extends BaseListener {

    void getData(NfcTagEffectModel model);

}
