/*
 * Receives the cancel reply on the main thread, after onRequestFinish.
 */
package cn.melrirex.presenter.jd.order.cancel;

import cn.melrirex.model.jd.order.JdCancelOrderModel;
import cn.melrirex.presenter.BaseListener;

/**
 *京东 取消订单
 */
public interface JdCancelOrderListener extends BaseListener {

    void getData(JdCancelOrderModel resultinfo);

}
