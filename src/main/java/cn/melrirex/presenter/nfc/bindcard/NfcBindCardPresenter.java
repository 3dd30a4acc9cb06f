/*
 * Presenter contract for binding a settlement card from the given vo.
 */
package cn.melrirex.presenter.nfc.bindcard;

import cn.melrirex.model.nfc.NfcBindCardVo;
import cn.melrirex.presenter.BasePresenter;

public interface NfcBindCardPresenter extends BasePresenter {
    void nfcBindCard(NfcBindCardVo vo);
}
