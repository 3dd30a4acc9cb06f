/*
 * Callback that hands a view the parsed WalletRecordModel result through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.WalletRecordModel;
import cn.melrirex.presenter.BaseListener;

public interface WalletRecordListener extends BaseListener {
    void getData(WalletRecordModel walletRecordModel);
}
