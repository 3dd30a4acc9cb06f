/*
 * Receives the integral configuration model, with the start, finish and error callbacks from
 * BaseListener.
 */
package cn.melrirex.presenter.integral.config;

import cn.melrirex.model.account.integral.IntegralConfigModel;
import cn.melrirex.presenter.BaseListener;

public interface IntegralConfigListener extends BaseListener {
     void getData(IntegralConfigModel integralConfigModel);
}
