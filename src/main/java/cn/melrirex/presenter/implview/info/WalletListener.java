/*
 * Callback that hands a view the parsed WalletModel result through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.WalletModel;
import cn.melrirex.presenter.BaseListener;

public interface WalletListener extends BaseListener {
    void getData(WalletModel walletRecordModel);
}
