/*
 * Request contract for fetching one after-sales order by refund number and order number,
 * implemented by JdRefundInfoImple.
 */
package cn.melrirex.presenter.jd.order.refund.info;

import cn.melrirex.presenter.BasePresenter;

public interface JdRefundInfoPresenter extends BasePresenter {

    /**
     * 获取售后单信息
     * @param refundNo
     * @param orderNo
     */
    void jdRefundInfo(String refundNo, String orderNo);
}
