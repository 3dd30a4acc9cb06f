/*
 * Callback contract extending BaseListener with getData for an activity details result.
 */
package cn.melrirex.presenter.activity.details;

import cn.melrirex.model.activity.ActivityDetailsModel;
import cn.melrirex.presenter.BaseListener;

public interface ActivityDetailsListener extends BaseListener {
    void getData(ActivityDetailsModel model);
}
