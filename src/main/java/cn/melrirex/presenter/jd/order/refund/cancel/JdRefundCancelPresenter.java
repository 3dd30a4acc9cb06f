/*
 * Request contract for cancelling a JD after-sales application. The caller supplies the request
 * parameters as a map, and JdRefundCancelImple implements it.
 */
package cn.melrirex.presenter.jd.order.refund.cancel;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface JdRefundCancelPresenter extends BasePresenter {

    /**
     *  京东取消售后申请接口
     * @param params
     */
    void jdRefundCancel(Map<String, Object> params);
}
