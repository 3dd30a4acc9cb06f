/*
 * Contract for creating an activity payment order from a header map alone.
 */
package cn.melrirex.presenter.activity.payOrderCreate;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface ActivityPayOrderCreatePresenter extends BasePresenter {
    void activityPayOrderCreate(Map<String, Object> headers);
}
