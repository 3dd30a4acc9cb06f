/*
 * Callback that delivers the parsed WalletRebateRecordModel result to the view through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.newApi.info.WalletRebateRecordModel;
import cn.melrirex.presenter.BaseListener;

public interface WalletRebateRecordListener extends BaseListener {
    void getData(WalletRebateRecordModel walletRecordModel);
}
