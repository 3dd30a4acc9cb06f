/*
 * Callback for a jd order submission; getData receives the reply model from the api service.
 */
package cn.melrirex.presenter.jd.order.submit;

import cn.melrirex.model.jd.order.JdSubmitOrderModel;
import cn.melrirex.presenter.BaseListener;

public interface JdSubmitOrderListener extends BaseListener{

    void getData(JdSubmitOrderModel jdSubmitOrderModel);
}
