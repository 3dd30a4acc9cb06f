/*
 * Callback that receives the parsed activity payment-order creation result through getData.
 */
package cn.melrirex.presenter.activity.payOrderCreate;

import cn.melrirex.model.activity.ActivityPayOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 活动支付订单生成
 */

public interface ActivityPayOrderCreateListener extends BaseListener {
    void getData(ActivityPayOrderCreateModel activityPayOrderCreateModel);
}
