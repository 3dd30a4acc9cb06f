package cn.melrirex.presenter.cloud.sign;

import cn.melrirex.model.account.cloud.CloudSignModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Gets the sign result on the main thread, after onRequestFinish.
 */
public interface CloudSignListener extends BaseListener {
    void getData(CloudSignModel model);
}
