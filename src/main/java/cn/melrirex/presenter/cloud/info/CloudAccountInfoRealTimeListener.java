/*
 * Callback contract for the real-time account info presenter, which receives the account info
 * model on success.
 */
package cn.melrirex.presenter.cloud.info;

import cn.melrirex.model.account.cloud.CloudAccountInfoRealTimeModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudAccountInfoRealTimeListener extends BaseListener {
    void getData(CloudAccountInfoRealTimeModel cloudAccountInfoRealTimeModel);
}
