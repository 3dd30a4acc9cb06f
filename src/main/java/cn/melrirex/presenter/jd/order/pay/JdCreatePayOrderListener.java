/*
 * Callback contract for the pay-order request. getData receives the parsed result, while the
 * start, finish and error signals come from BaseListener.
 */
package cn.melrirex.presenter.jd.order.pay;

import cn.melrirex.model.jd.order.JdCreatePayOrderModel;
import cn.melrirex.presenter.BaseListener;

public interface JdCreatePayOrderListener extends BaseListener {

    /**
     * 获取数据
     * @param jdCreatePayOrderModel
     */
    void getData(JdCreatePayOrderModel jdCreatePayOrderModel);
}
