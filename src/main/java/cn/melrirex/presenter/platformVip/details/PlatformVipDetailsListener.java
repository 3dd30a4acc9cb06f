/*
 * Callback for the VIP card details request; getData receives the model on the main thread, right
 * after onRequestFinish.
 */
package cn.melrirex.presenter.platformVip.details;

import cn.melrirex.model.platformVip.PlatformVipDetailsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Description：获取会员卡详情
 */

public interface PlatformVipDetailsListener extends BaseListener {

    void getData(PlatformVipDetailsModel platformVipDetailsModel);

}
