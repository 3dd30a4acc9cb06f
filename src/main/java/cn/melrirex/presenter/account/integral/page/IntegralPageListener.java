/*
 * Receives the IntegralPageModel through getData, while request start, finish and error callbacks
 * come from BaseListener.
 */
package cn.melrirex.presenter.account.integral.page;

import cn.melrirex.model.account.integral.IntegralPageModel;
import cn.melrirex.presenter.BaseListener;

public interface IntegralPageListener extends BaseListener {
    void getData(IntegralPageModel model);
}
