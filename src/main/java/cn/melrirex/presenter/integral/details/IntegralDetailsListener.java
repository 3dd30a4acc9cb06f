/*
 * Receives the integral details model, with the start, finish and error callbacks from
 * BaseListener.
 */
package cn.melrirex.presenter.integral.details;

import cn.melrirex.model.account.integral.IntegralDetailsModel;
import cn.melrirex.presenter.BaseListener;

public interface IntegralDetailsListener extends BaseListener {
     void getData(IntegralDetailsModel integralDetailsModel);
}
