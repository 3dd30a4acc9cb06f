/*
 * Callback contract for the jdSendSku request; getData receives the JdSendSkuModel response.
 */
package cn.melrirex.presenter.jd.order.refund.sendsku;

import cn.melrirex.model.jd.order.refund.JdSendSkuModel;
import cn.melrirex.presenter.BaseListener;

public interface JdSendSkuListener extends BaseListener {
    void getData(JdSendSkuModel jdSendSkuModel);

}
