/*
 * Entry point a view calls with a refund id and JdSendSkuVo.
 */
package cn.melrirex.presenter.jd.order.refund.sendsku;

import cn.melrirex.model.jd.order.refund.JdSendSkuVo;
import cn.melrirex.presenter.BasePresenter;

public interface JdSendSkuPresenter extends BasePresenter {
    void jdSendSku(String refundId, JdSendSkuVo vo);

}
