/*
 * Logistics callbacks; getData carries the JdLogisticsModel on success.
 */
package cn.melrirex.presenter.jd.order.logstics;

import cn.melrirex.model.jd.order.JdLogisticsModel;
import cn.melrirex.presenter.BaseListener;

public interface JdLogisticsListener extends BaseListener {
    void getData(JdLogisticsModel model);
}
