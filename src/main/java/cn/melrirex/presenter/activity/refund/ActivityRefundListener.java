/*
 * Callback contract extending BaseListener with getData for a refund result.
 */
package cn.melrirex.presenter.activity.refund;

import cn.melrirex.model.activity.ActivityRefundModel;
import cn.melrirex.presenter.BaseListener;

public interface ActivityRefundListener extends BaseListener {
    void getData(ActivityRefundModel model);
}
