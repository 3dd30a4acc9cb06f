/*
 * Contract for starting an NFC tag query from an NfcTagSelectVo.
 */
package cn.melrirex.presenter.nfc.tag.select;

import cn.melrirex.model.nfc.NfcTagSelectVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * 查询NFC标签
 */

public interface NfcTagSelectPresenter extends BasePresenter {

    void nfcTagSelect(NfcTagSelectVo vo);

}
