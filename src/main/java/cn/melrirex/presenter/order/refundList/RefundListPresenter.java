/*
 * Presenter contract for fetching refunds, taking request header and option maps separately.
 */
package cn.melrirex.presenter.order.refundList;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface RefundListPresenter extends BasePresenter {
    void refundList(Map<String, Object> headers, Map<String, Object> options);
}
