/*
 * Callback interface whose getData hands its implementer an OrderInfoModel, in addition to
 * BaseListener's members.
 */
package cn.melrirex.presenter.implview.info.order;

import cn.melrirex.model.order.OrderInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 订单详情
 */

public interface OrderInfoListener extends BaseListener {
    void getData(OrderInfoModel orderInfoModel);
}
