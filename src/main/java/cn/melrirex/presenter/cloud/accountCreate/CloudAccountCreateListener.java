/*
 * Callback contract for creating a merchant cloud account, adding getData to the hooks of
 * BaseListener.
 */
package cn.melrirex.presenter.cloud.accountCreate;

import cn.melrirex.model.account.cloud.CloudAccountCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 创建商户云账户接口回调
 */

public interface CloudAccountCreateListener extends BaseListener {

    void getData(CloudAccountCreateModel cloudAccountCreateModel);
}
