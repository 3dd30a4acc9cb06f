/*
 * Callback that receives the created pay-order model on the main thread right after
 * onRequestFinish.
 */
package cn.melrirex.presenter.platformVip.payOrderCreate;

import cn.melrirex.model.platformVip.PlatformVipPayOrderCreateModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Description：平台会员卡--支付时创建平台会员卡订单
 */

public interface PlatformVipPayOrderCreateListener extends BaseListener {

    void getData(PlatformVipPayOrderCreateModel platformVipPayOrderCreateModel);

}
