/*
 * Callback interface whose getData hands its implementer a LogisticsModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.info.order;

import cn.melrirex.model.order.LogisticsModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单物流信息
 */

public interface LogisticsListener extends BaseListener {
    void getData(LogisticsModel logisticsModel);
}
