/*
 * Contract for creating a platform VIP card order at payment time from a key-value parameter map.
 */
package cn.melrirex.presenter.platformVip.payOrderCreate;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Description：平台会员卡--支付时创建平台会员卡订单
 */

public interface PlatformVipPayOrderCreatePresenter extends BasePresenter {

    void platformVipPayOrderCreate(Map<String, Object> params);

}
