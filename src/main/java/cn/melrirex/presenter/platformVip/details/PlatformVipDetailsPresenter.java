/*
 * Contract for starting the VIP card details request with a key-value parameter map; results go to
 * the listener.
 */
package cn.melrirex.presenter.platformVip.details;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Description：获取会员卡详情
 */

public interface PlatformVipDetailsPresenter extends BasePresenter {

    void platformVipDetails(Map<String, Object> params);

}
