/*
 * Callback contract for the cloud account query, adding getData to the hooks of BaseListener.
 */
package cn.melrirex.presenter.cloud.accountInfo;

import cn.melrirex.model.account.cloud.CloudAccountInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 云账户信息查询接口回调
 */

public interface CloudAccountInfoListener extends BaseListener {

    void getData(CloudAccountInfoModel cloudAccountInfoModel);
}
