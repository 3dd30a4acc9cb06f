/*
 * Contract for requesting the customer VIP list from a parameter map.
 */
package cn.melrirex.presenter.platformVip.customer.list;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CustomerVipListPresenter extends BasePresenter {
    void customerVipList(Map<String,Object> paramsMap);
}
