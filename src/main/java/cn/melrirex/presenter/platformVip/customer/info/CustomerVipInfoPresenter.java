/*
 * Contract for requesting customer VIP info from a parameter map.
 */
package cn.melrirex.presenter.platformVip.customer.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CustomerVipInfoPresenter extends BasePresenter {
    void customerVipInfo(Map<String,Object> paramsMap);
}
