/*
 * Contract for requesting one activity's details by a code string.
 */
package cn.melrirex.presenter.activity.details;

import cn.melrirex.presenter.BasePresenter;

public interface ActivityDetailsPresenter extends BasePresenter {
    void activityDetails(String code);
}
