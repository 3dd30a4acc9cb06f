/*
 * Request contract for the JD after-sales list, taking query parameters as a map.
 * JdRefundListImple implements it.
 */
package cn.melrirex.presenter.jd.order.refund.list;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface JdRefundListPresenter extends BasePresenter {

    /**
     *  京东售后单列表
     * @param params
     */
    void jdRefundList(Map<String, Object> params);
}
