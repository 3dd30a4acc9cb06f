/*
 * Callback contract that receives the customer's task states on success.
 */
package cn.melrirex.presenter.vip.taskState;

import cn.melrirex.model.vip.CustomerTaskStateModel;
import cn.melrirex.presenter.BaseListener;

public interface CustomerTaskStateListener extends BaseListener {
    void getData(CustomerTaskStateModel model);
}
