/*
 * Callbacks for order creation; getData receives the create-order model on success.
 */
package cn.melrirex.presenter.jd.order.create;

import cn.melrirex.model.jd.order.JdCreateOrderModel;
import cn.melrirex.presenter.BaseListener;

public interface JdCreateOrderListener extends BaseListener{
    void getData(JdCreateOrderModel model);
}
