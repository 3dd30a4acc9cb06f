/*
 * Callback receiving the transfer-to-cloud response through getData, in addition to the
 * BaseListener callbacks.
 */
package cn.melrirex.presenter.cloud.transferToCloud;

import cn.melrirex.model.account.cloud.TransferToCloudModel;
import cn.melrirex.presenter.BaseListener;

public interface TransferToCloudListener extends BaseListener {
    void getData(TransferToCloudModel model);
}
