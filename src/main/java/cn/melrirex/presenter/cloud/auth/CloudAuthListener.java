/*
 * Callback that receives the CloudAuthModel a successful cloud authentication request returns.
 */
package cn.melrirex.presenter.cloud.auth;

import cn.melrirex.model.account.cloud.CloudAuthModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudAuthListener extends BaseListener {
    void getData(CloudAuthModel cloudAuthModel);
}
