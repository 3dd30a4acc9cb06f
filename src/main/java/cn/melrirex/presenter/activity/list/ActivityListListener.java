/*
 * Callback contract adding getData for an activity list result to BaseListener.
 */
package cn.melrirex.presenter.activity.list;

import cn.melrirex.model.activity.ActivityListModel;
import cn.melrirex.presenter.BaseListener;

public interface ActivityListListener extends BaseListener {
    void getData(ActivityListModel model);
}
