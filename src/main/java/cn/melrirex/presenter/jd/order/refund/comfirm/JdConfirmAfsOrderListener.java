/*
 * Delivers the confirmed after-sales order model through getData. The request lifecycle and error
 * callbacks come from the parent BaseListener.
 */
package cn.melrirex.presenter.jd.order.refund.comfirm;

import cn.melrirex.model.jd.order.refund.JdConfirmAfsOrderModel;
import cn.melrirex.presenter.BaseListener;

public interface JdConfirmAfsOrderListener extends BaseListener {

    /**
     * 获取数据
     * @param jdConfirmAfsOrderModel
     */
    void getData(JdConfirmAfsOrderModel jdConfirmAfsOrderModel);
}
