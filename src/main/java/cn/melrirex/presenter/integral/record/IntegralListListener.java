/*
 * Receives one page of integral records, with callbacks from BaseListener.
 */
package cn.melrirex.presenter.integral.record;

import cn.melrirex.model.info.IntegralListModel;
import cn.melrirex.presenter.BaseListener;

public interface IntegralListListener extends BaseListener {
     void getData(IntegralListModel integralListModel);
}
