/*
 * Contract for requesting an activity refund by its activity code.
 */
package cn.melrirex.presenter.activity.refund;

import cn.melrirex.presenter.BasePresenter;

public interface ActivityRefundPresenter extends BasePresenter {
    void activityRefund(String activityCode);
}
