/*
 * Callback contract for the integral-release request. Beyond the BaseListener callbacks, getData
 * receives each IntegralReleaseModel the request emits.
 */
package cn.melrirex.presenter.account.integral.release;

import cn.melrirex.model.account.integral.IntegralReleaseModel;
import cn.melrirex.presenter.BaseListener;

public interface IntegralReleaseListener extends BaseListener {
    void getData(IntegralReleaseModel integralReleaseModel);
}
