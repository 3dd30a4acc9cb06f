/*
 * Presenter contract for changing the settlement card; the vo carries the request data.
 */
package cn.melrirex.presenter.nfc.bankcard.change;

import cn.melrirex.model.nfc.NfcChangeSettleCardVo;
import cn.melrirex.presenter.BasePresenter;

public interface NfcChangeSettleCardPresenter extends BasePresenter {
    void nfcChangeSettleCard(NfcChangeSettleCardVo vo);
}
