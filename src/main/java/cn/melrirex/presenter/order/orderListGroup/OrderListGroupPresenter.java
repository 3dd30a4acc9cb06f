/*
 * Presenter contract for fetching grouped orders, taking request header and option maps
 * separately.
 */
package cn.melrirex.presenter.order.orderListGroup;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface OrderListGroupPresenter extends BasePresenter {
    void orderListGroup(Map<String, Object> headers, Map<String, Object> options);
}
