/*
 * Contract for requesting the activity list with header and query maps forwarded to the API.
 */
package cn.melrirex.presenter.activity.list;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface ActivityListPresenter extends BasePresenter {
    void activityList(Map<String, Object> headers,Map<String, Object> query);
}
