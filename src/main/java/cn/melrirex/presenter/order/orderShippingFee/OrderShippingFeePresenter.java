/*
 * Presenter contract for requesting shipping fees for a list of OrderShippingFeeRequest entries in
 * one call.
 */
package cn.melrirex.presenter.order.orderShippingFee;

import cn.melrirex.model.order.OrderShippingFeeRequest;
import cn.melrirex.presenter.BasePresenter;

import java.util.List;

public interface OrderShippingFeePresenter extends BasePresenter {
    void orderShippingFee(List<OrderShippingFeeRequest> options);
}
