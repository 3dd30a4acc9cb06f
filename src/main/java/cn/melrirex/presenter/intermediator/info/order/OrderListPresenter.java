package cn.melrirex.presenter.intermediator.info.order;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * Paged order list; page and pageSize are passed apart from the filter map.
 */
public interface OrderListPresenter extends BasePresenter {

    /**
     * 订单列表
     *
     * @param page
     * @param pageSize
     * @param params
     */
    void orderList(int page, int pageSize, Map<String, Object> params);

}
