/*
 * Contract for requesting the customer activity list, with header and query maps passed through to
 * the API.
 */
package cn.melrirex.presenter.activity.customerActivityList;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CustomerActivityListPresenter extends BasePresenter {
    void customerActivityList(Map<String, Object> headers,Map<String, Object> query);
}
