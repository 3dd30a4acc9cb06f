/*
 * Callback contract for the NFC tag query; getData receives the NfcTagSelectModel on success.
 */
package cn.melrirex.presenter.nfc.tag.select;

import cn.melrirex.model.nfc.NfcTagSelectModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 查询NFC标签
 */

public interface NfcTagSelectListener extends BaseListener {

    void getData(NfcTagSelectModel model);

}
