/*
 * Presenter contract for starting a shop order creation from a map of request options.
 */
package cn.melrirex.presenter.order.orderCreateShop;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface OrderCreateByShopPresenter extends BasePresenter {
    void orderCreateByShop(Map<String, Object> options);
}
