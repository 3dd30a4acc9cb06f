/*
 * Callback contract adding getData, for a customer activity list result, to BaseListener's
 * callbacks.
 */
package cn.melrirex.presenter.activity.customerActivityList;

import cn.melrirex.model.activity.CustomerActivityListModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerActivityListListener extends BaseListener {
    void getData(CustomerActivityListModel model);
}
