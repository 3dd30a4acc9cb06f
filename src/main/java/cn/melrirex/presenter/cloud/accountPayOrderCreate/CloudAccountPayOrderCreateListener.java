/*
 * Callback contract for creating a cloud account payment order, adding getData to the hooks of
 * BaseListener.
 */
package cn.melrirex.presenter.cloud.accountPayOrderCreate;

import cn.melrirex.model.account.cloud.CloudAccountPayOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 云账户支付订单创建接口回调
 */

public interface CloudAccountPayOrderCreateListener extends BaseListener {

    void getData(CloudAccountPayOrderCreateModel cloudAccountPayOrderCreateModel);
}
