/*
 * Receives order-info-by-platform results through getData, alongside BaseListener's start, finish
 * and error hooks.
 */
package cn.melrirex.presenter.jd.order.info;

import cn.melrirex.model.jd.order.JdOrderInfoByPlatformModel;
import cn.melrirex.presenter.BaseListener;

public interface JdOrderInfoByPlatformListener extends BaseListener {
    void getData(JdOrderInfoByPlatformModel model);
}
