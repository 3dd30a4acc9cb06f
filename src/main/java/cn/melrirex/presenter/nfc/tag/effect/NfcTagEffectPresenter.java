/*
 * Contract for starting an NFC tag effect request from an NfcTagEffectVo.
 */
package cn.melrirex.presenter.nfc.tag.effect;

import cn.melrirex.model.nfc.NfcTagEffectVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * NFC标签生效
 */

public interface NfcTagEffectPresenter extends BasePresenter {

    void nfcTagEffect(NfcTagEffectVo vo);

}
